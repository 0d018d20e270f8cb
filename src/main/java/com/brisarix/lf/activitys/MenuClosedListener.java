/*
 * When the sliding menu closes, clears the activity's returnToMain flag and passes that false
 * value to the application-wide toggle listener.
 */
package com.brisarix.lf.activitys;

import com.slidingmenu.lib.SlidingMenu;

/**
 * 菜单关闭监听
 * 
 */
class MenuClosedListener implements SlidingMenu.OnClosedListener {
	final FragmentChangeActivity activity;

	MenuClosedListener(FragmentChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed() {
		activity.returnToMain = false;
        MobileChanceApplication.toggleListener.onToggled(activity.returnToMain);
	}
}
