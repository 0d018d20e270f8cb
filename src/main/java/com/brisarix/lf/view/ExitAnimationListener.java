package com.brisarix.lf.view;

import android.view.animation.Animation;

/**
 * Closes the picker dialog once its exit slide has finished.
 */
class ExitAnimationListener implements Animation.AnimationListener {
	final BottomPickerDialog dialog;

	ExitAnimationListener(BottomPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Dismissing only here lets the exit slide run to its end before the dialog goes away.
		dialog.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
