/*
 * Runs once, just before the first frame of the report screen, after layout has measured it. It
 * records the content height and each of the four section layouts' top and bottom as a two-item
 * range. It then starts the prompt image slide-in and the slide animations, keeping their returned
 * count in playedCount for the scroll listener.
 */
package com.brisarix.lf.activitys;

import android.view.ViewTreeObserver;

class ScrollLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final Position_ReportActivity activity;

	ScrollLayoutPreDrawListener(Position_ReportActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public boolean onPreDraw() {
		// animationsStarted guards one-time work; this listener fires before every frame and would
		// otherwise restart the animations.
		if (!activity.animationsStarted) {
			activity.contentHeight = activity.contentLayout.getMeasuredHeight();

			int startLocationA = activity.total1Layout.getTop();
			// A range ends at top plus height: a layout at top 300 with height 200 gives the range
			// 300 to 500.
			int endLocationA = startLocationA + activity.total1Layout.getHeight();

			int startLocationB = activity.total2Layout.getTop();
			int endLocationB = startLocationB + activity.total2Layout.getHeight();

			int startLocationC = activity.total3Layout.getTop();
			int endLocationC = startLocationC + activity.total3Layout.getHeight();

			int startLocationD = activity.total4Layout.getTop();
			int endLocationD = startLocationD + activity.total4Layout.getHeight();

			activity.total1Range = new int[] { startLocationA, endLocationA };
			activity.total2Range = new int[] { startLocationB, endLocationB };
			activity.total3Range = new int[] { startLocationC, endLocationC };
			activity.total4Range = new int[] { startLocationD, endLocationD };

			activity.reportPromptImage.startAnimation(activity.createSlideInAnimation());

			activity.playedCount = activity.playSlideAnimations(
					activity.contentHeight, activity.total1Range,
					activity.total2Range, activity.total3Range,
					activity.total4Range);

			activity.animationsStarted = true;
		}

		// Returning true lets the frame draw; false would cancel it.
		return true;
	}
}
