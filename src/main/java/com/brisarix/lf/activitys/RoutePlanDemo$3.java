package com.brisarix.lf.activitys;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Each click starts a route search using the intent's current extras.
 */
class RoutePlanDemo$3 implements OnClickListener {
	final RoutePlanDemo activity;

	RoutePlanDemo$3(final RoutePlanDemo routePlanDemo) {
		this.activity = routePlanDemo;
	}

	@Override
	public void onClick(final View v) {
		activity.startSearch();
	}
}
