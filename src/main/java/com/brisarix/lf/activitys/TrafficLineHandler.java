/*
 * Applies route-search results to the map and step list on the handler's thread. It switches on
 * msg.arg1 and uses msg.arg2 as a route position. Case 1 draws the activity's transit overlay and
 * fills the step list. Cases 2 and 3 call showRouteOnMap with true or false.
 */
package com.brisarix.lf.activitys;

import android.os.Handler;
import android.os.Message;

import com.brisarix.lf.adapter.RouteStepAdapter;
import com.brisarix.lf.util.AppUtils;

/**
 * 线路搜索Handler
 * 
 */
class TrafficLineHandler extends Handler {
	final TrafficLineActivity activity;

	TrafficLineHandler(TrafficLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg2 is read for every message, but only cases 2 and 3 use it. Any other arg1 value does
		// nothing.
		int position = msg.arg2;
		switch (msg.arg1) {
		case 1:
			// 公交路线结果
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(activity.transitOverlay);
			activity.mapView.refresh();
			// Zoom fits the overlay's latitude and longitude spans in microdegrees, then pans to
			// the start point of the stored transit result.
			activity.mapView.getController().zoomToSpan(
					activity.transitOverlay.getLatSpanE6(),
					activity.transitOverlay.getLonSpanE6());
			activity.mapView.getController().animateTo(
					activity.transitResult.getStart().pt);
			activity.routeAdapter = new RouteStepAdapter(activity.context,
					activity.transitOverlay, null, true);
			activity.detailedList.setAdapter(activity.routeAdapter);
			// The list height is recalculated after the adapter is set, so the height counts the
			// new rows.
			AppUtils.setListViewHeightBasedOnChildren(activity.detailedList);
			break;
		case 2:
			activity.showRouteOnMap(position, true);
			break;
		case 3:
			activity.showRouteOnMap(position, false);
			break;
		}
	}

}
