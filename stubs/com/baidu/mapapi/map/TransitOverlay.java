package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKTransitRoutePlan;

/**
 * Stand-in for the Baidu map SDK's TransitOverlay (not the real SDK): shows a transit plan; for
 * each line there is one item where it is boarded and one where it is left (title = the step's
 * text, snippet = the line's title).
 */
public class TransitOverlay extends StepOverlay {
	public TransitOverlay(Activity activity, MapView mapView) {
		super(mapView);
	}

	public void setData(MKTransitRoutePlan plan) {
		removeAll();
		for (int i = 0; i < plan.getNumLines(); i++) {
			MKLine line = plan.getLine(i);
			addItem(new OverlayItem(line.getGetOnStop().pt, "在" + line.getGetOnStop().name + "上车，乘坐"
					+ line.getTitle() + "，经过" + line.getNumViaStops() + "站", line.getTitle()));
			addItem(new OverlayItem(line.getGetOffStop().pt, "在" + line.getGetOffStop().name + "下车",
					line.getTitle()));
		}
	}
}
