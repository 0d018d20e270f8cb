/*
 * Robolectric tests that drive the start flow and the main shell through the Host helper: each
 * test starts from Host.serve, opens or starts a screen, lets time pass with Host.settle and takes
 * the screen that was launched with Host.next. They check the guide pages on a first start, the
 * job list count after onboarding and after paging, the offline retry panel, that destroyed
 * screens leave the application's activities list, and collecting a job from the list. They also
 * check the left menu, whose entries open the login screen with a per-entry logintype while logged
 * out and open their own screens once logged in.
 */
package com.brisarix.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brisarix.lf.Host.startOnboarded;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brisarix.lf.activitys.FragmentChangeActivity;
import com.brisarix.lf.activitys.LoadingActivity;
import com.brisarix.lf.activitys.LoginActivity;
import com.brisarix.lf.activitys.MenuLeft_AboutUsActivity;
import com.brisarix.lf.activitys.MenuLeft_Change_PasswordActivity;
import com.brisarix.lf.activitys.MenuLeft_MyPositionDreamListActivity;
import com.brisarix.lf.activitys.MenuLeft_PersonSettingActivity;
import com.brisarix.lf.activitys.MobileChanceApplication;
import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.activitys.MyIncomeListActivity;
import com.brisarix.lf.activitys.PositionLookActivity;
import com.brisarix.lf.activitys.PositionPlanTypeActivity;
import com.brisarix.lf.activitys.RetrievePwdActivity;
import com.brisarix.lf.activitys.WelcomeActivity;
import com.brisarix.lf.activitys.Welcome_ViewPagerActivity;
import com.brisarix.lf.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start and the main screen: splash, guide pages, the sliding-menu shell, job list and menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one starts from the same Host.serve setup.
		Host.serve();
	}

	/**
	 * Finds the main job list; the counts below include its header row, so a list with no jobs
	 * still counts 1.
	 */
	private static ListView jobList(Activity main) {
		return (ListView) main.findViewById(R.id.list_main_job);
	}

	@Test
	public void firstStartShowsGuidePagesThenWizard() throws Exception {
		// On a first start, letting 2500 ms pass on the loading screen must lead to the guide
		// pages, not the wizard.
		Host.open(LoadingActivity.class, new Intent());
		Host.settle(2500);
		Activity guide = Host.next();
		assertEquals(Welcome_ViewPagerActivity.class, guide.getClass());
		((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		// Settles after moving to the third page (index 2), so its start button is reached before
		// it is clicked.
		Host.settle();
		guide.findViewById(R.id.btn_welceome_start).performClick();
		assertEquals(WelcomeActivity.class, Host.next().getClass());
	}

	@Test
	public void startAfterOnboardingListsJobsAndPages() throws Exception {
		// Passing null instead of a phone number starts the shell without a saved login.
		Activity main = startOnboarded(null);
		assertEquals(FragmentChangeActivity.class, main.getClass());
		// one header row plus the first page of ten stored jobs
		assertEquals(11, jobList(main).getAdapter().getCount());
		// with no network a pull down and, at the end, a pull up each close their bar again
		View pull = main.findViewById(R.id.main_pulltorefreshview);
		Host.online(false);
		Host.drag(pull, 300);
		assertEquals(0, pull.getScrollY());
		// Selecting position 10, the last of the 11 rows, puts the list at its end, so the upward
		// drag that follows is a pull up.
		jobList(main).setSelection(10);
		Host.settle();
		Host.drag(pull, -300);
		assertEquals(0, pull.getScrollY());
		// back online, the user pulls the list up
		Host.online(true);
		Host.drag(pull, -300);
		Host.settle();
		// 13 rows are the header plus twelve jobs, so the pull up added a second page of two.
		assertEquals(13, jobList(main).getAdapter().getCount());
	}

	@Test
	public void offlineStartShowsRetryThatLoadsOnceOnline() throws Exception {
		Host.online(false);
		Activity main = startOnboarded(null);
		// Offline, the retry panel shows and the list holds only its header row.
		assertTrue(main.findViewById(R.id.no_network_layout).isShown());
		assertEquals(1, jobList(main).getAdapter().getCount());
		Host.online(true);
		// Back online, one tap on retry hides the panel and loads the first page, giving the same
		// 11 rows as an online start.
		main.findViewById(R.id.btn_refresh_data).performClick();
		Host.settle();
		assertFalse(main.findViewById(R.id.no_network_layout).isShown());
		assertEquals(11, jobList(main).getAdapter().getCount());
	}

	@Test
	public void closedScreensLeaveTheAppsList() throws Exception {
		for (int i = 0; i < 3; i++) {
			// Builds, sets up and destroys the password screen three times; none of these
			// instances may stay in the application's list.
			Robolectric.buildActivity(RetrievePwdActivity.class).setup().destroy();
		}
		Host.open(RetrievePwdActivity.class, new Intent());
		// Reads the application's private activities field by reflection; the test fails if any
		// entry in it is destroyed, so only live screens, such as the one just opened, may remain.
		java.lang.reflect.Field list = MobileChanceApplication.class.getDeclaredField("activities");
		list.setAccessible(true);
		for (Object a : (java.util.List<?>) list.get(MobileChanceApplication.getInstance())) {
			assertFalse(((Activity) a).isDestroyed());
		}
	}

	@Test
	public void collectFromListIsFlagged() throws Exception {
		// A phone number gives a saved login, so the shell is logged in by the time it returns.
		Activity main = startOnboarded("13800000001");
		assertTrue(AppUtils.isLogin);
		ListView list = jobList(main);
		// Position 1 is the first job, because position 0 is the header.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.img_job_action).performClick();
		Host.settle();
		assertEquals(1, Host.server.rows("collects").size());
		// Builds the row again so it reflects the adapter's data after the reply; the action icon
		// must now be the star-on drawable.
		row = list.getAdapter().getView(1, null, list);
		assertEquals(android.R.drawable.btn_star_big_on,
				shadowOf(((android.widget.ImageView) row.findViewById(R.id.img_job_action)).getDrawable())
						.getCreatedFromResId());
	}

	@Test
	public void menuOpensClosesAndEachEntryOpensItsScreen() throws Exception {
		FragmentChangeActivity shell = (FragmentChangeActivity) startOnboarded(null);
		// Tapping the home title opens the sliding menu, and back closes the menu before doing
		// anything else.
		shell.findViewById(R.id.txt_main_home).performClick();
		assertTrue(shell.getSlidingMenu().isMenuShowing());
		shell.onBackPressed();
		assertFalse(shell.getSlidingMenu().isMenuShowing());
		shell.findViewById(R.id.txt_main_home).performClick();
		// The menu is reopened to check that its reset button is visible, then closed again.
		assertTrue(shell.findViewById(R.id.btn_resetdream).isShown());
		shell.onBackPressed();
		int[] entries = { R.id.img_menuleft_usericon, R.id.btn_menuleft_report,
				R.id.btn_menuleft_postionlookrecord, R.id.btn_menuleft_postiondream,
				R.id.btn_menuleft_colect, R.id.btn_menuleft_updatepwd };
		// The logintype each entry must pass to the login screen while logged out, in the order of
		// entries: user icon 1, report 7, viewed jobs 5, dreams 2, collections 3, password 4.
		int[] loginTypes = { 1, 7, 5, 2, 3, 4 };
		for (int i = 0; i < entries.length; i++) {
			shell.findViewById(entries[i]).performClick();
			// The intent each tap launched is popped from the shadow; it must name LoginActivity
			// and carry that entry's logintype, which reads -1 when the extra is absent.
			Intent intent = shadowOf(shell).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(loginTypes[i], intent.getIntExtra("logintype", -1));
		}
		// Career plan and about us open their own screens even while logged out.
		shell.findViewById(R.id.btn_menuleft_postionplan).performClick();
		assertEquals(PositionPlanTypeActivity.class, Host.next().getClass());
		shell.findViewById(R.id.btn_menuleft_aboutme).performClick();
		assertEquals(MenuLeft_AboutUsActivity.class, Host.next().getClass());

		// Registers and logs in through Host.post, then sets AppUtils.isLogin and currentUser
		// directly, so the menu sees a logged-in user without the login screen.
		Host.post("account_register", "username=13800000002&password=pw1234");
		AppUtils.isLogin = true;
		AppUtils.currentUser = com.alibaba.fastjson.JSON.parseObject(
				Host.post("account_login", "username=13800000002&password=pw1234&userType=1"),
				com.brisarix.lf.entity.LoginResultInfo.class);
		// Screens listed in the same order as entries: once logged in, each entry must open its
		// own screen instead of the login screen.
		Class<?>[] screens = { MenuLeft_PersonSettingActivity.class, MyIncomeListActivity.class,
				PositionLookActivity.class, MenuLeft_MyPositionDreamListActivity.class,
				MyCollectActivity.class, MenuLeft_Change_PasswordActivity.class };
		for (int i = 0; i < entries.length; i++) {
			shell.findViewById(entries[i]).performClick();
			assertEquals(screens[i], Host.next().getClass());
		}
	}
}
