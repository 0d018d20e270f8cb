package com.brisarix.lf.activitys;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * Popup click listener. It only writes a verbose log line and ignores index.
 */
class RoutePlanDemo$4 implements PopupClickListener {
	final RoutePlanDemo activity;

	RoutePlanDemo$4(final RoutePlanDemo routePlanDemo) {
		this.activity = routePlanDemo;
	}

	@Override
	public void onClickedPopup(final int index) {
		Log.v("click", "clickapoapo");
	}
}
