package com.brisarix.lf.activitys;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the picker overlay from the window once its slide-out animation has finished.
 */
class HidePickerAnimationListener implements Animation.AnimationListener {
	final ShareTitleActivity activity;
	final View view;

	HidePickerAnimationListener(ShareTitleActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The view is removed only here, so the slide-out can play in full. The view must still be
		// attached to this window manager, or removeView throws.
		activity.windowManager.removeView(view);
	}
}
