package com.brisarix.lf.activitys;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.fragment.MenuFragment;
import com.brisarix.lf.util.AppUtils;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 主界面：职位列表（MainActivity）在上层，左侧为滑动菜单（MenuFragment）
 */
public class FragmentChangeActivity extends SlidingFragmentActivity implements DismissCallback {

	/**
	 * True while the menu is open (set by SlidingMenuOpenedListener, cleared by
	 * MenuClosedListener); Back then returns to the job list instead of leaving.
	 */
	boolean returnToMain = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_change);
		// The job list fills the content frame, which lies above the sliding menu.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new MainActivity()).commit();

		// 侧滑菜单
		setBehindContentView(R.layout.menu_frame);
		// The menu_frame container only exists after setBehindContentView above has inflated it.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new MenuFragment()).commit();
		SlidingMenu slidingMenu = getSlidingMenu();
		// These two listeners keep returnToMain in step with the menu, so Back knows whether to
		// close it.
		slidingMenu.setOnOpenedListener(new SlidingMenuOpenedListener(this));
		slidingMenu.setOnClosedListener(new MenuClosedListener(this));

		// The home button of MainActivity toggles the menu through this callback.
		MobileChanceApplication.setDismissCallback(this);
		// From now on a login is handed on to the menu and the job list.
		AppUtils.mainScreenShown = true;
		MobileChanceApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		if (returnToMain) {// 菜单打开时返回主界面
			showContent();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 打开或关闭侧滑菜单
	 */
	@Override
	public void onDismiss() {
		// toggle opens a closed menu and closes an open one.
		toggle();
	}
}
