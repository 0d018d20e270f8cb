/*
 * Listens for touches on RoutePlanDemo's map: a single tap hides the popup overlay when one
 * exists, and double and long taps are ignored.
 */
package com.brisarix.lf.activitys;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class RoutePlanMapTouchListener implements MKMapTouchListener {
	final RoutePlanDemo activity;

	RoutePlanMapTouchListener(RoutePlanDemo activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(GeoPoint point) {
		/**
		 * 在此处理底图单击事件
		 */
		if (activity.popupOverlay != null) {
			activity.popupOverlay.hidePop();
		}
	}

	@Override
	public void onMapDoubleClick(GeoPoint point) {
	}

	@Override
	public void onMapLongClick(GeoPoint point) {
	}

}
