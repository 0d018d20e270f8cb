package com.brisarix.lf.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a bottom panel up into place from below its own height (mode 1) or down out of sight
 * (mode 0). The panel must be measured before the animation starts.
 */
public class SlideAnimation extends Animation {
	private final View target;
	private final int mode;

	public SlideAnimation(View target, int mode) {
		this.target = target;
		this.mode = mode;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// hidden runs 1 to 0 for mode 1 and 0 to 1 otherwise. For example, at time 0.25 in mode 1,
		// a 200 px panel sits 150 px low.
		float hidden = mode == 1 ? 1 - interpolatedTime : interpolatedTime;
		t.getMatrix().setTranslate(0, target.getMeasuredHeight() * hidden);
	}
}
