/*
 * When the sliding menu opens, sets returnToMain on the activity and passes true to the
 * application's toggle listener.
 */
package com.brisarix.lf.activitys;

import com.slidingmenu.lib.SlidingMenu.OnOpenedListener;

class SlidingMenuOpenedListener implements OnOpenedListener {
	final FragmentChangeActivity activity;

	SlidingMenuOpenedListener(FragmentChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpened() {
		activity.returnToMain = true;
		MobileChanceApplication.toggleListener.onToggled(activity.returnToMain);
	}

}
