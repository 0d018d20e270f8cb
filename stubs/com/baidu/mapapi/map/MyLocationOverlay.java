package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MyLocationOverlay (not the real SDK): draws the position in
 * its LocationData as a blue dot; an empty LocationData (0, 0) draws nothing.
 */
public class MyLocationOverlay extends Overlay {
	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (data == null || (data.latitude == 0 && data.longitude == 0)) {
			return;
		}
		Point p = mapView.getProjection().toPixels(
				new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6)), null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(p.x, p.y, 10, paint);
	}
}
