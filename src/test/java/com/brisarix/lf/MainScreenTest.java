package com.brisarix.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brisarix.lf.Host.startOnboarded;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brisarix.lf.activitys.FragmentChangeActivity;
import com.brisarix.lf.activitys.LoadingActivity;
import com.brisarix.lf.activitys.LoginActivity;
import com.brisarix.lf.activitys.MenuLeft_AboutUsActivity;
import com.brisarix.lf.activitys.MenuLeft_Change_PasswordActivity;
import com.brisarix.lf.activitys.MenuLeft_MyPositionDreamListActivity;
import com.brisarix.lf.activitys.MenuLeft_PersonSettingActivity;
import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.activitys.MyIncomeListActivity;
import com.brisarix.lf.activitys.PositionLookActivity;
import com.brisarix.lf.activitys.PositionPlanTypeActivity;
import com.brisarix.lf.activitys.WelcomeActivity;
import com.brisarix.lf.activitys.Welcome_ViewPagerActivity;
import com.brisarix.lf.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start and the main screen: splash, guide pages, the sliding-menu shell, job list and menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		Host.serve();
	}

	private static ListView jobList(Activity main) {
		return (ListView) main.findViewById(R.id.list_main_job);
	}

	/** A finger drag of dy pixels down the view (negative: up). */
	private static void drag(View view, int dy) {
		long t = android.os.SystemClock.uptimeMillis();
		int x = view.getWidth() / 2, y = view.getHeight() / 2;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, y + dy * Math.min(i, 2) / 2f, 0));
		}
	}

	@Test
	public void firstStartShowsGuidePagesThenWizard() throws Exception {
		Host.open(LoadingActivity.class, new Intent());
		Host.settle(2500);
		Activity guide = Host.next();
		assertEquals(Welcome_ViewPagerActivity.class, guide.getClass());
		((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		Host.settle();
		guide.findViewById(R.id.btn_welceome_start).performClick();
		assertEquals(WelcomeActivity.class, Host.next().getClass());
	}

	@Test
	public void startAfterOnboardingListsJobsAndPages() throws Exception {
		Activity main = startOnboarded(null);
		assertEquals(FragmentChangeActivity.class, main.getClass());
		// one header row plus the first page of ten stored jobs
		assertEquals(11, jobList(main).getAdapter().getCount());
		// scrolled to the end, the user pulls the list up
		jobList(main).setSelection(10);
		Host.settle();
		drag(main.findViewById(R.id.main_pulltorefreshview), -300);
		Host.settle();
		assertEquals(13, jobList(main).getAdapter().getCount());
	}

	@Test
	public void offlineStartShowsRetryThatLoadsOnceOnline() throws Exception {
		android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity main = startOnboarded(null);
		assertTrue(main.findViewById(R.id.no_network_layout).isShown());
		assertEquals(1, jobList(main).getAdapter().getCount());
		shadowOf(connectivity).setActiveNetworkInfo(online);
		main.findViewById(R.id.btn_refresh_data).performClick();
		Host.settle();
		assertFalse(main.findViewById(R.id.no_network_layout).isShown());
		assertEquals(11, jobList(main).getAdapter().getCount());
	}

	@Test
	public void collectFromListIsFlagged() throws Exception {
		Activity main = startOnboarded("13800000001");
		assertTrue(AppUtils.flagOne);
		ListView list = jobList(main);
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.img_job_action).performClick();
		Host.settle();
		assertEquals(1, Host.server.rows("collects").size());
		row = list.getAdapter().getView(1, null, list);
		assertEquals(android.R.drawable.btn_star_big_on,
				shadowOf(((android.widget.ImageView) row.findViewById(R.id.img_job_action)).getDrawable())
						.getCreatedFromResId());
	}

	@Test
	public void menuOpensClosesAndEachEntryOpensItsScreen() throws Exception {
		FragmentChangeActivity shell = (FragmentChangeActivity) startOnboarded(null);
		shell.findViewById(R.id.txt_main_home).performClick();
		assertTrue(shell.getSlidingMenu().isMenuShowing());
		shell.onBackPressed();
		assertFalse(shell.getSlidingMenu().isMenuShowing());
		int[] entries = { R.id.img_menuleft_usericon, R.id.btn_menuleft_report,
				R.id.btn_menuleft_postionlookrecord, R.id.btn_menuleft_postiondream,
				R.id.btn_menuleft_colect, R.id.btn_menuleft_updatepwd };
		int[] loginTypes = { 1, 7, 5, 2, 3, 4 };
		for (int i = 0; i < entries.length; i++) {
			shell.findViewById(entries[i]).performClick();
			Intent intent = shadowOf(shell).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(loginTypes[i], intent.getIntExtra("logintype", -1));
		}
		shell.findViewById(R.id.btn_menuleft_postionplan).performClick();
		assertEquals(PositionPlanTypeActivity.class, Host.next().getClass());
		shell.findViewById(R.id.btn_menuleft_aboutme).performClick();
		assertEquals(MenuLeft_AboutUsActivity.class, Host.next().getClass());

		Host.post("account_register", "username=13800000002&password=pw1234");
		AppUtils.flagOne = true;
		AppUtils.currentUser = com.alibaba.fastjson.JSON.parseObject(
				Host.post("account_login", "username=13800000002&password=pw1234&userType=1"),
				com.brisarix.lf.entity.LoginResultInfo.class);
		Class<?>[] screens = { MenuLeft_PersonSettingActivity.class, MyIncomeListActivity.class,
				PositionLookActivity.class, MenuLeft_MyPositionDreamListActivity.class,
				MyCollectActivity.class, MenuLeft_Change_PasswordActivity.class };
		for (int i = 0; i < entries.length; i++) {
			shell.findViewById(entries[i]).performClick();
			assertEquals(screens[i], Host.next().getClass());
		}
	}
}
