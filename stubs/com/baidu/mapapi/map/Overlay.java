package com.baidu.mapapi.map;

import android.graphics.Canvas;

/**
 * Stand-in for the Baidu map SDK's Overlay (not the real SDK): the common type of everything in
 * MapView.getOverlays(). The stand-in MapView draws each overlay and offers it taps.
 */
public abstract class Overlay {
	void draw(Canvas canvas, MapView mapView) {
	}

	/** A tap at pixel (x, y); true when this overlay took it. */
	boolean tap(int x, int y, MapView mapView) {
		return false;
	}
}
