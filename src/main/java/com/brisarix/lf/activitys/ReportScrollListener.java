/*
 * Forwards each vertical scroll position of the report's scroll view to the activity's animation
 * routine. It passes along the content height and the four section ranges measured before the
 * first draw.
 */
package com.brisarix.lf.activitys;

import com.brisarix.lf.view.ObservableScrollView;
import com.brisarix.lf.view.ScrollListener;

class ReportScrollListener implements ScrollListener {
	final Position_ReportActivity activity;

	ReportScrollListener(Position_ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(ObservableScrollView scrollView, int l, int t,
			int oldl, int oldt) {
		// Only t, the new top offset, is used; the horizontal and old offsets are ignored.
		activity.playScrollAnimations(activity.playedCount,t, activity.contentHeight,
				activity.total1Range, activity.total2Range,
				activity.total3Range, activity.total4Range);
	}

}
