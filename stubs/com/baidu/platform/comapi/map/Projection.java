package com.baidu.platform.comapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's Projection (not the real SDK): converts between map points and
 * screen pixels of a MapView.
 */
public interface Projection {
	/** Fills out (or a new Point when null) with the pixel position of in, and returns it. */
	Point toPixels(GeoPoint in, Point out);

	GeoPoint fromPixels(int x, int y);
}
