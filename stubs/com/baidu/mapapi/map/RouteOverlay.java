package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

/**
 * Stand-in for the Baidu map SDK's RouteOverlay (not the real SDK): shows a driving or walking
 * MKRoute; item i is step i of the route (title = the step's text).
 */
public class RouteOverlay extends StepOverlay {
	public RouteOverlay(Activity activity, MapView mapView) {
		super(mapView);
	}

	public void setData(MKRoute route) {
		removeAll();
		for (int i = 0; i < route.getNumSteps(); i++) {
			addItem(new OverlayItem(route.getStep(i).getPoint(), route.getStep(i).getContent(), null));
		}
	}
}
