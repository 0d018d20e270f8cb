package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

/**
 * Part of the Baidu map SDK stand-in (not the real SDK): the shared base of RouteOverlay and
 * TransitOverlay. Its items are the route's step nodes, each titled with the step's text; it
 * draws a line through them and reports their span.
 */
abstract class StepOverlay extends ItemizedOverlay<OverlayItem> {
	StepOverlay(MapView mapView) {
		super(null, mapView);
	}

	public int getLatSpanE6() {
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (int i = 0; i < size(); i++) {
			min = Math.min(min, getItem(i).getPoint().getLatitudeE6());
			max = Math.max(max, getItem(i).getPoint().getLatitudeE6());
		}
		return size() == 0 ? 0 : max - min;
	}

	public int getLonSpanE6() {
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (int i = 0; i < size(); i++) {
			min = Math.min(min, getItem(i).getPoint().getLongitudeE6());
			max = Math.max(max, getItem(i).getPoint().getLongitudeE6());
		}
		return size() == 0 ? 0 : max - min;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		Path path = new Path();
		for (int i = 0; i < size(); i++) {
			Point p = mapView.getProjection().toPixels(getItem(i).getPoint(), null);
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		paint.setColor(Color.BLUE);
		canvas.drawPath(path, paint);
		super.draw(canvas, mapView);
	}
}
