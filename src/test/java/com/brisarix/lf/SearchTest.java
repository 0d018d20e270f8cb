package com.brisarix.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.brisarix.lf.activitys.LoginActivity;
import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.activitys.PositionLookActivity;
import com.brisarix.lf.activitys.PositionMapActivity;
import com.brisarix.lf.activitys.QuickSearchActivity;
import com.brisarix.lf.activitys.QuickSearchListActivity;
import com.brisarix.lf.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		Host.serve();
	}

	@Test
	public void searchListsMatchingJobs() throws Exception {
		QuickSearchActivity form = Host.open(QuickSearchActivity.class, new Intent());
		form.findViewById(R.id.btn_qs_serach).performClick();
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals("工作地点为空", toast());

		pick(form, R.id.edi_qs_keyword, 0, 1); // 计算机/互联网 > Android工程师
		pick(form, R.id.txt_qs_location, 0); // 海淀区
		pick(form, R.id.txt_qs_except, 9); // 计算机/通信/互联网/电子
		((EditText) form.findViewById(R.id.edi_qs_basepay)).setText("13000");
		form.findViewById(R.id.btn_qs_serach).performClick();
		Activity list = Host.next();
		List<String> shown = Host.texts(list.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("Android工程师/海淀区/计算机/通信/互联网/电子/￥13000"));
		assertEquals(1, list(list).getAdapter().getCount());
		assertTrue(shown.contains("北京-海淀") && shown.contains("Android工程师"));
	}

	@Test
	public void collectedJobShowsInCollectionsAndIsRemoved() throws Exception {
		login();
		Activity list = searchHaidian();
		row(list(list), 0).findViewById(R.id.img_job_action).performClick();
		Host.settle();
		assertEquals(1, Host.server.rows("collects").size());

		MyCollectActivity mine = Host.open(MyCollectActivity.class, new Intent());
		assertTrue(Host.texts(mine.getWindow().getDecorView()).contains(jobName(list, 0)));
		row(list(mine), 0).findViewById(R.id.img_job_action).performClick();
		Host.settle();
		assertEquals(0, Host.server.rows("collects").size());
		assertTrue(Host.texts(mine.getWindow().getDecorView()).contains("你还没有收藏职位"));
	}

	@Test
	public void openedJobShowsInViewedJobsAndIsRemoved() throws Exception {
		login();
		Activity list = searchHaidian();
		ListView jobs = list(list);
		jobs.performItemClick(row(jobs, 1), 1, 1);
		Host.settle();
		assertEquals(Intent.ACTION_VIEW, shadowOf(list).getNextStartedActivity().getAction());

		PositionLookActivity looked = Host.open(PositionLookActivity.class, new Intent());
		assertTrue(Host.texts(looked.getWindow().getDecorView()).contains(jobName(list, 1)));
		row(list(looked), 0).findViewById(R.id.img_job_action).performClick();
		Host.settle();
		assertEquals(0, Host.server.rows("checks").size());
		assertTrue(Host.texts(looked.getWindow().getDecorView()).contains("你还没有查看过职位"));
	}

	@Test
	public void mapClustersJobsAndClusterListsThem() throws Exception {
		PositionMapActivity map = Host.open(PositionMapActivity.class, search(1, 10));
		OverlayItem cluster = null;
		for (int i = 0; i < map.itemOverlay.size(); i++) {
			if (!map.itemOverlay.getItem(i).getTitle().startsWith("index")) {
				cluster = map.itemOverlay.getItem(i);
			}
		}
		assertEquals("2", cluster.getTitle());
		MapView mapView = (MapView) map.findViewById(R.id.position_map_mapView);
		Point p = mapView.getProjection().toPixels(cluster.getPoint(), null);
		tap(mapView, p.x, p.y - 1);
		Activity clusterList = Host.next();
		List<String> shown = Host.texts(clusterList.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("Java工程师") && shown.contains("Android工程师"));
		assertFalse(shown.contains("产品经理"));
	}

	@Test
	public void routeFromTypedStartListsPlansAndSteps() throws Exception {
		Activity list = searchHaidian();
		row(list(list), 0).findViewById(R.id.img_job_location).performClick();
		Activity location = Host.next();
		location.findViewById(R.id.btn_trffaic).performClick();
		Activity traffic = Host.next();
		assertTrue(Host.texts(traffic.getWindow().getDecorView()).contains("北京市海淀区中关村大街27号"));
		((EditText) traffic.findViewById(R.id.edi_startpoint)).setText("北京西站");
		traffic.findViewById(R.id.txt_bus).performClick();
		Host.settle();
		ListView plans = (ListView) traffic.findViewById(R.id.line_list);
		assertEquals(1, plans.getAdapter().getCount());
		System.out.println(Host.texts(traffic.getWindow().getDecorView()));
		plans.performItemClick(row(plans, 0), 0, 0);
		Host.settle();
		traffic.findViewById(R.id.switch_img).performClick();
		Host.settle();
		List<String> steps = Host.texts(traffic.findViewById(R.id.detailed_list));
		System.out.println(steps);
		assertTrue(steps.size() > 0);
	}

	/** Clicks a form field, picks the given rows on the screen it opens and hands the result back. */
	private static void pick(Activity form, int field, int... rows) throws Exception {
		form.findViewById(field).performClick();
		Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
		Activity picker = Host.next();
		for (int r : rows) {
			ListView list = list(picker);
			list.performItemClick(row(list, r), r, r);
			Host.settle();
		}
		shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** The list of 海淀区 jobs in 计算机/通信/互联网/电子, as the search form opens it. */
	private static Activity searchHaidian() throws Exception {
		return Host.open(QuickSearchListActivity.class, search(1, 10));
	}

	private static Intent search(int areaId, int industryId) {
		return new Intent().putExtra("keyWord", "").putExtra("areaId", areaId).putExtra("industryId", industryId)
				.putExtra("basepay", 0).putExtra("choice_str", "海淀区");
	}

	/** Registers an account on the server and logs in on the app's login screen. */
	private static void login() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(AppUtils.baseUrl + "/MobileChance/account_register")
				.openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write("username=13800000000&password=secret".getBytes("UTF-8"));
		}
		assertEquals(200, c.getResponseCode());
		LoginActivity login = Host.open(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.edi_userName)).setText("13800000000");
		((EditText) login.findViewById(R.id.edi_pwd)).setText("secret");
		login.findViewById(R.id.btn_login).performClick();
		for (int i = 0; i < 20 && !AppUtils.flagOne; i++) {
			Host.settle(500);
		}
		assertTrue(AppUtils.flagOne);
		shadowOf(login.getApplication()).clearNextStartedActivities();
	}

	private static ListView list(Activity activity) {
		return find(activity.getWindow().getDecorView());
	}

	private static ListView find(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView l = find(((ViewGroup) view).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** The row the list shows for position (laid out by the looper). */
	private static View row(ListView list, int position) {
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String jobName(Activity list, int position) {
		return ((TextView) row(list(list), position).findViewById(R.id.txt_job_name)).getText().toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toask)).getText().toString();
	}

	private static void tap(View view, int x, int y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
