package com.baidu.mapapi.map;

import android.util.DisplayMetrics;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MapController (not the real SDK): moves and zooms its MapView
 * at once (no animation). animateTo reports onMapAnimationFinish to the map's view listener.
 */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableClick(boolean enabled) {
		mapView.clickEnabled = enabled;
	}

	/** Levels run from 3 to 19, as in the SDK. */
	public float setZoom(float level) {
		mapView.zoom = Math.max(3, Math.min(19, level));
		mapView.refresh();
		return mapView.zoom;
	}

	public void animateTo(GeoPoint point) {
		mapView.moveTo(point.getLatitudeE6(), point.getLongitudeE6());
		mapView.animationFinished();
	}

	/** Sets the largest whole zoom level at which both spans fit in the view. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
		int width = mapView.getWidth() > 0 ? mapView.getWidth() : metrics.widthPixels;
		int height = mapView.getHeight() > 0 ? mapView.getHeight() : metrics.heightPixels;
		double perPixel = Math.max((double) Math.abs(latSpanE6) / height, (double) Math.abs(lonSpanE6) / width);
		setZoom(perPixel == 0 ? 19 : (float) Math.floor(Math.log(360e6 / (256 * perPixel)) / Math.log(2)));
	}
}
