/*
 * Runs once on its own thread. It opens the main fragment screen when the activity's onboarded
 * flag is set, or the welcome pager otherwise, and then finishes the loading activity in both
 * cases.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;

/**
 * 判断跳向目标页面线程
 * 
 */
class LoadingRedirectThread extends Thread {
	final LoadingActivity activity;

	LoadingRedirectThread(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		if (activity.onboarded) {
			activity.startActivity(new Intent(activity,
					FragmentChangeActivity.class));
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity,
					Welcome_ViewPagerActivity.class));
			activity.finish();
		}
	}

}
