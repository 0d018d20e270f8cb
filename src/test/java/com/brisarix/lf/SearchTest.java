/*
 * Robolectric tests of job search and what follows from its results: the quick-search form and the
 * result list, collecting and viewing jobs and removing them again, offline pull-to-refresh on two
 * list screens, the profession picker's levels, the map's clusters and markers, and route planning
 * to a job. Shared helpers build the search extras for 海淀区, log in through the login screen, find
 * a laid-out row of a list and send a down/up tap to a view. Effects on the server are checked
 * through Host.server.rows, and launched screens through Host.next.
 */
package com.brisarix.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brisarix.lf.Host.pick;
import static com.brisarix.lf.Host.texts;
import static com.brisarix.lf.Host.type;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.brisarix.lf.activitys.LoginActivity;
import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.activitys.PositionLookActivity;
import com.brisarix.lf.activitys.PositionMapActivity;
import com.brisarix.lf.activitys.Push_NativePlaceActivity;
import com.brisarix.lf.activitys.QuickSearchActivity;
import com.brisarix.lf.activitys.QuickSearchListActivity;
import com.brisarix.lf.activitys.Quick_ProfessionActivity;
import com.brisarix.lf.activitys.Reset_resultListActivity;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests that need a user call login first; the result-list tests open the list directly with
 * haidian's extras rather than going through the form.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		Host.serve();
	}

	@Test
	public void searchListsMatchingJobs() throws Exception {
		QuickSearchActivity form = Host.open(QuickSearchActivity.class, new Intent());
		// Searching with nothing chosen must start no screen and must show the empty-location
		// toast.
		form.findViewById(R.id.btn_qs_serach).performClick();
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals("工作地点为空", Host.toast());

		pick(form, R.id.edi_qs_keyword, R.id.list_expect, 0, 1); // 计算机/互联网 > Android工程师
		pick(form, R.id.txt_qs_location, R.id.list_nativepace_parent, 0); // 海淀区
		pick(form, R.id.txt_qs_except, R.id.list_expect, 9); // 计算机/通信/互联网/电子
		type(form, R.id.edi_qs_basepay, "13000");
		form.findViewById(R.id.btn_qs_serach).performClick();
		// The result screen must show a summary line of keyword/area/industry/￥pay joined by
		// slashes.
		Activity list = Host.next();
		List<String> shown = texts(list);
		assertTrue(shown.toString(), shown.contains("Android工程师/海淀区/计算机/通信/互联网/电子/￥13000"));
		// Only one job matches all four choices.
		assertEquals(1, ((ListView) list.findViewById(R.id.list_qslist_job)).getCount());
		assertTrue(shown.contains("Android工程师"));
	}

	@Test
	public void collectedJobShowsInCollectionsAndIsRemoved() throws Exception {
		login();
		Activity list = searchHaidian();
		// Row 0 of the 海淀区 results is Java工程师; collecting it must store a collects row that names
		// it.
		row(list, R.id.list_qslist_job, 0).findViewById(R.id.img_job_action).performClick();
		Host.settle();
		assertEquals("Java工程师", Host.server.rows("collects").get(0).getString("jobName"));

		MyCollectActivity mine = Host.open(MyCollectActivity.class, new Intent());
		assertTrue(texts(mine).contains("Java工程师"));
		// Tapping the action of a collected job removes it on the server, and the screen shows its
		// empty message.
		row(mine, R.id.collect_list, 0).findViewById(R.id.img_job_action).performClick();
		Host.settle();
		assertEquals(0, Host.server.rows("collects").size());
		assertTrue(texts(mine).contains("你还没有收藏职位"));
	}

	@Test
	public void openedJobShowsInViewedJobsAndIsRemoved() throws Exception {
		login();
		Activity list = searchHaidian();
		((ListView) list.findViewById(R.id.list_qslist_job)).performItemClick(row(list, R.id.list_qslist_job, 1), 1, 1);
		Host.settle();
		assertEquals(Intent.ACTION_VIEW, shadowOf(list).getNextStartedActivity().getAction());
		assertEquals("Android工程师", Host.server.rows("checks").get(0).getString("jobName"));

		PositionLookActivity looked = Host.open(PositionLookActivity.class, new Intent());
		assertTrue(texts(looked).contains("Android工程师"));
		// Removing the viewed job empties the server's checks and shows the empty message.
		row(looked, R.id.collect_list, 0).findViewById(R.id.img_job_action).performClick();
		Host.settle();
		assertEquals(0, Host.server.rows("checks").size());
		assertTrue(texts(looked).contains("你还没有查看过职位"));
	}

	@Test
	public void twoDeletesInFlightRemoveTheirOwnJobs() throws Exception {
		login();
		for (String job : new String[] { "J1", "J2", "J3" }) { // newest first: J3, J2, J1
			// Three viewed jobs are posted straight to the server, each with its own link.
			Host.post("check_add", "accountId=" + AppUtils.currentUser.getUser().getAccountId()
					+ "&jobLink=http://jobs.example.com/" + job + "&jobName=" + job);
		}
		PositionLookActivity looked = Host.open(PositionLookActivity.class, new Intent());
		for (int i = 0; i < 2; i++) { // each reply waits on the looper, in order
			row(looked, R.id.collect_list, i).findViewById(R.id.img_job_action).performClick();
			// At the second tap no reply has been handled yet, so rows 0 and 1 are still J3 and
			// J2; only J1 may remain afterwards, so each reply must remove the job it was sent for
			// and not whatever sits at a position.
			Thread.sleep(1500);
		}
		Host.settle();
		List<String> shown = texts(looked.findViewById(R.id.collect_list));
		assertTrue(shown.toString(), shown.contains("J1") && !shown.contains("J2") && !shown.contains("J3"));
	}

	@Test
	public void offlinePullDownEndsItsRefresh() throws Exception {
		// The result list, opened with a dream order, and the native-place list must both close
		// their pull bar after an offline pull down.
		Activity[] screens = { Host.open(Reset_resultListActivity.class, haidian().putExtra("dreamOrder", "1234")),
				Host.open(Push_NativePlaceActivity.class, new Intent()) };
		// Pull view ids in the same order as screens.
		int[] pulls = { R.id.resetlist_pulltorefreshview, R.id.nativepace_pulltorefreshview };
		Host.online(false);
		for (int i = 0; i < screens.length; i++) {
			View pull = screens[i].findViewById(pulls[i]);
			Host.drag(pull, 300);
			assertEquals(0, pull.getScrollY());
		}
	}

	@Test
	public void onlyBackLeavesAProfessionLevel() throws Exception {
		Quick_ProfessionActivity picker = Host.open(Quick_ProfessionActivity.class, new Intent());
		ListView list = (ListView) picker.findViewById(R.id.list_expect);
		// Clicking the first category moves down to its professions, the first of which is
		// Java工程师.
		shadowOf(list).performItemClick(0);
		Host.settle();
		assertEquals("Java工程师", texts(list).get(0));
		// Volume up must leave the level unchanged; only back returns to the category list.
		picker.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		Host.settle();
		assertEquals("Java工程师", texts(list).get(0));
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.settle();
		assertEquals("计算机/互联网", texts(list).get(0));
	}

	@Test
	public void mapClustersJobsAndClusterListsThem() throws Exception {
		PositionMapActivity map = Host.open(PositionMapActivity.class, haidian());
		OverlayItem cluster = null;
		// Items titled with the prefix index are single markers; the loop keeps the last of the
		// other items, a cluster whose title is its job count.
		for (int i = 0; i < map.itemOverlay.size(); i++) {
			if (!map.itemOverlay.getItem(i).getTitle().startsWith("index")) {
				cluster = map.itemOverlay.getItem(i);
			}
		}
		// Title 2 matches the two jobs that the cluster's list must show.
		assertEquals("2", cluster.getTitle());
		MapView mapView = (MapView) map.findViewById(R.id.position_map_mapView);
		// The cluster's geo point is projected to screen pixels and tapped one pixel above it; the
		// list that opens must hold both clustered jobs and not 产品经理.
		Point p = mapView.getProjection().toPixels(cluster.getPoint(), null);
		tap(mapView, p.x, p.y - 1);
		List<String> shown = texts(Host.next());
		assertTrue(shown.toString(), shown.contains("Java工程师") && shown.contains("Android工程师"));
		assertFalse(shown.contains("产品经理"));
	}

	@Test
	public void zoomedInMarkerListsItsOwnJob() throws Exception {
		PositionMapActivity map = Host.open(PositionMapActivity.class, haidian());
		MapView mapView = (MapView) map.findViewById(R.id.position_map_mapView);
		for (int i = 0; i < 2; i++) { // double taps on an empty corner: zoom 12 to 14
			tap(mapView, 1, 1);
			tap(mapView, 1, 1);
			Host.settle(200);
		}
		// Zoom level is compared as a double with a tolerance of 0.
		assertEquals(14, mapView.getZoomLevel(), 0);
		// The last overlay item is taken as a marker; at zoom 14 its list must hold one job whose
		// latitude, times 1E6 and cast to int, equals the marker's LatitudeE6.
		OverlayItem marker = map.itemOverlay.getItem(map.itemOverlay.size() - 1);
		Point p = mapView.getProjection().toPixels(marker.getPoint(), null);
		tap(mapView, p.x, p.y - 1);
		ListView list = (ListView) Host.next().findViewById(R.id.list_map_job);
		assertEquals(1, list.getCount());
		assertEquals(marker.getPoint().getLatitudeE6(), (int) (((JobInfo) list.getItemAtPosition(0)).getLatitude() * 1E6));
	}

	@Test
	public void routeFromTypedStartListsPlansAndSteps() throws Exception {
		// The first result's location icon opens a screen whose traffic button opens route
		// planning.
		row(searchHaidian(), R.id.list_qslist_job, 0).findViewById(R.id.img_job_location).performClick();
		Host.next().findViewById(R.id.btn_trffaic).performClick();
		Activity traffic = Host.next();
		type(traffic, R.id.edi_startpoint, "北京西站");
		ListView plans = (ListView) traffic.findViewById(R.id.line_list);
		// Bus, then driving: each mode must list one plan, and opening it and switching view must
		// show steps from the typed 北京西站 to the job's address; img_back returns before the next
		// mode.
		for (int mode : new int[] { R.id.txt_bus, R.id.txt_diving }) {
			traffic.findViewById(mode).performClick();
			Host.settle();
			assertEquals(1, plans.getCount());
			plans.performItemClick(row(traffic, R.id.line_list, 0), 0, 0);
			traffic.findViewById(R.id.switch_img).performClick();
			Host.settle();
			List<String> steps = texts(traffic.findViewById(R.id.detailed_list));
			assertTrue(steps.toString(), steps.get(0).contains("北京西站"));
			assertTrue(steps.get(steps.size() - 1).contains("北京市海淀区中关村大街27号"));
			traffic.findViewById(R.id.img_back).performClick();
		}
	}

	private static Activity searchHaidian() throws Exception {
		// Skips the form and opens the result list straight from haidian's extras.
		return Host.open(QuickSearchListActivity.class, haidian());
	}

	/** The extras the search form gives for 海淀区 and 计算机/通信/互联网/电子. */
	private static Intent haidian() {
		// industryId 10 stands for the industry the form lists at index 9, and areaId 1 stands for
		// 海淀区.
		return new Intent().putExtra("keyWord", "").putExtra("areaId", 1).putExtra("industryId", 10).putExtra("choice_str", "海淀区");
	}

	/** Registers an account on the server and logs in on the login screen. */
	private static void login() throws Exception {
		// Registering first gives the login screen an account whose number and password it can
		// check.
		Host.post("account_register", "username=13800000000&password=secret");
		LoginActivity login = Host.open(LoginActivity.class, new Intent());
		type(login, R.id.edi_userName, "13800000000");
		type(login, R.id.edi_pwd, "secret");
		login.findViewById(R.id.btn_login).performClick();
		// Waits until login sets AppUtils.isLogin, then clears the started activities so later
		// checks see only the screens the test itself causes.
		Host.until(() -> AppUtils.isLogin);
		shadowOf(login.getApplication()).clearNextStartedActivities();
	}

	/** The row a list shows for position (laid out by the looper). */
	private static View row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// getChildAt counts from the first visible row, so the adapter position is shifted by
		// getFirstVisiblePosition; the result is null for a row that is not laid out.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void tap(View view, int x, int y) {
		// Down and up share one down time and are 50 ms apart; two calls in a row give the double
		// tap used to zoom.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
