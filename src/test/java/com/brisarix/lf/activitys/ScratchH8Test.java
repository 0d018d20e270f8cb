package com.brisarix.lf.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.brisarix.lf.Host;
import com.brisarix.lf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchH8Test {
	@Test
	public void scratch() throws Exception {
		Host.serve();
		Quick_ProfessionActivity p = Host.open(Quick_ProfessionActivity.class, new Intent());
		AutoCompleteTextView t = (AutoCompleteTextView) p.findViewById(R.id.autotxt_position);
		System.out.println("ADAPTER " + t.getAdapter() + " " + (t.getAdapter() == null ? -1 : t.getAdapter().getCount()));
		t.setText("Java");
		Host.settle();
		System.out.println("POPUP " + t.isPopupShowing() + " " + (t.getAdapter() == null ? -1 : t.getAdapter().getCount()));
		if (t.getAdapter() != null) for (int i = 0; i < t.getAdapter().getCount(); i++) System.out.println("S " + t.getAdapter().getItem(i));

		TrafficLineActivity tr = Host.open(TrafficLineActivity.class, new Intent().putExtra("zhongdian_txt", "北京市海淀区中关村大街27号"));
		Host.settle();
		for (int id : new int[] { R.id.txt_diving, R.id.txt_walk, R.id.img_serach }) {
			tr.findViewById(id).performClick();
			Host.settle();
			ListView plans = (ListView) tr.findViewById(R.id.line_list);
			System.out.println("PLANS " + Host.texts(plans));
			plans.performItemClick(plans.getChildAt(0), 0, 0);
			Host.settle();
			tr.findViewById(R.id.switch_img).performClick();
			Host.settle();
			System.out.println("STEPS " + Host.texts(tr.findViewById(R.id.detailed_list)));
			tr.findViewById(R.id.img_back).performClick();
			Host.settle();
		}
		RoutePlanDemo d = Host.open(RoutePlanDemo.class, new Intent().putExtra("searchType", 2).putExtra("start_point", "北京西站").putExtra("end_point", "中关村").putExtra("location", "北京"));
		d.findViewById(R.id.transit).performClick();
		Host.settle();
		System.out.println("DEMO route " + d.route + " overlays " + d.mapView.getOverlays().size());
		d = Host.open(RoutePlanDemo.class, new Intent().putExtra("searchType", 1).putExtra("start_point", "北京西站").putExtra("end_point", "中关村").putExtra("location", "北京"));
		d.findViewById(R.id.transit).performClick();
		Host.settle();
		System.out.println("DEMO transit " + d.transitOverlay + " overlays " + d.mapView.getOverlays().size());
	}
}
