/*
 * On any message, reveals the first center layout with the activity's bounce animation, then sets
 * the welcome step to 1. The message contents are not read.
 */
package com.brisarix.lf.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 欢迎页面Handler
 * 
 */
class WelcomeHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.centerLayout1.setVisibility(View.VISIBLE);
		// Logs the step value as it was before being set to 1.
		System.out.println("center1出现》》》》》》》" + activity.currentStep);
		activity.centerLayout1.startAnimation(activity.createBounceAnimation());
		activity.currentStep = 1;
	}
}
