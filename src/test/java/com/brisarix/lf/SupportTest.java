/*
 * Robolectric unit tests of helpers the screens use: the wheel view's clamping and wrapping of its
 * index and its change listener, the AppUtils dream summary, duration and date formats, the centre
 * of a cluster of markers, and the mobile-number check used at registration.
 */
package com.brisarix.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brisarix.lf.adapter.NumericWheelAdapter;
import com.brisarix.lf.map.ClusterOverlayItem;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the support classes that the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

	@Test
	public void wheelWrapsOnlyWhenCyclicAndReportsChanges() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
		wheel.setAdapter(new NumericWheelAdapter(1, 60));
		List<String> changes = new ArrayList<String>();
		wheel.addChangingListener((w, old, now) -> changes.add(old + ">" + now));
		// Not cyclic: -1 is clamped to 0, which is already current, so no change is reported.
		wheel.setCurrentItem(-1);
		assertEquals(0, wheel.getCurrentItem());
		wheel.setCyclic(true);
		// Cyclic over 60 items: -1 wraps to 59 and 61 wraps to 61 - 60 = 1, and each move is
		// reported as old>new.
		wheel.setCurrentItem(-1);
		assertEquals(59, wheel.getCurrentItem());
		wheel.setCurrentItem(61);
		assertEquals(1, wheel.getCurrentItem());
		assertEquals(List.of("0>59", "59>1"), changes);
	}

	@Test
	public void dreamSummaryRouteTimeAndDateFormats() {
		// the summary follows the order the user chose and leaves out an empty pay
		assertEquals("Java · 海淀区 · 计算机", AppUtils.formatDreamSummary("4132", "海淀区", "", "计算机", "Java"));
		assertEquals("海淀区 · ￥8000", AppUtils.formatDreamSummary("12", "海淀区", "8000", "计算机", "Java"));
		// 4500 s is 75 minutes, which is 1 hour 15 minutes; 2700 s is 45 minutes and has no hour
		// part.
		assertEquals("1小时15分钟", AppUtils.formatDuration(4500));
		assertEquals("45分钟", AppUtils.formatDuration(2700));
		// Format 3 keeps only the date part of a date-time string.
		assertEquals("2014-05-01", AppUtils.formatDate(3, "2014-05-01 12:30:00"));
	}

	@Test
	public void averagedClusterCentreOfManyMarkersIsTheirMean() {
		ClusterOverlayItem cluster = new ClusterOverlayItem(null, "", "");
		GeoPoint beijing = new GeoPoint(39915000, 116404000);
		// Twenty-five markers at one point, added with true, must leave the centre on that point's
		// longitude, 116404000.
		for (int i = 0; i < 25; i++) {
			cluster.addItem(new OverlayItem(beijing, "", ""), true);
		}
		assertEquals(116404000, cluster.getCenter().getLongitudeE6());
	}

	@Test
	public void registrationTakesMobileNumbersOnly() {
		AppManager manager = AppManager.getInstance();
		// Eleven digits starting with 1 pass; ten digits, or a leading 2, fail.
		assertTrue(manager.isMobileNumber("13800000001"));
		assertFalse(manager.isMobileNumber("1380000000"));
		assertFalse(manager.isMobileNumber("23800000001"));
	}
}
