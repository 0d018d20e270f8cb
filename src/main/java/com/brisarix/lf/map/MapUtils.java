package com.brisarix.lf.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

public class MapUtils {


	static double pi = 3.14159265359;
	static double twoPi = 6.28318530712;
	static double degToRad = 0.01745329252;
	static double earthRadius = 6370693.5;

	/**
	 * Expand the clickbox for some padding
	 * 
	 * @param map
	 * @param clickMapRect
	 * @param padding
	 * 
	 * @return new expanded map clickbox
	 */
	public static MapBounds expandBounds( MapView map,
			MapBounds clickMapRect, Integer padding ) {

		MapBounds clipRect = clampBounds( clickMapRect );
		Projection projection = map.getProjection();
		Point screenPoints1 = new Point();
		Point screenPoints2 = new Point();

		projection.toPixels( clipRect.getCorner1(), screenPoints1 );
		projection.toPixels( clipRect.getCorner2(), screenPoints2 );
		// Padding moves corner1 right and up and corner2 left and down in screen pixels, so the
		// result depends on which corner is which.
		screenPoints1.x += padding;
		screenPoints1.y -= padding;
		screenPoints2.x -= padding;
		screenPoints2.y += padding;
		GeoPoint newCorner1 = projection.fromPixels( screenPoints1.x,
				screenPoints1.y );
		GeoPoint newCorner2 = projection.fromPixels( screenPoints2.x,
				screenPoints2.y );
		return new MapBounds( newCorner1.getLatitudeE6(),
				newCorner1.getLongitudeE6(), newCorner2.getLatitudeE6(),
				newCorner2.getLongitudeE6() );
	}

	/**
	 * Clamp square to safe bounds
	 * 
	 * @param bounds
	 * @return safely clampled bounds
	 */
	public static MapBounds clampBounds( MapBounds bounds ) {

		// The Lat1/Lng1 values are passed back in as the second corner of the result, so the
		// clamped bounds swap corner1 and corner2.
		int maxY = clamp( bounds.getLat1(), -74000000, 74000000 );
		int minY = clamp( bounds.getLat2(), -74000000, 74000000 );
		int maxX = clamp( bounds.getLng1(), -180000000, 180000000 );
		int minX = clamp( bounds.getLng2(), -180000000, 180000000 );
		return new MapBounds( minY, minX, maxY, maxX );
	}

	/**
	 * Clamp x to be between min and max values
	 * 
	 * @param x
	 * @param min
	 * @param max
	 * @return clamped x value
	 */
	public static int clamp( int x, int min, int max ) {

		// Assumes min <= max; otherwise the result is always max.
		return Math.min( Math.max( x, min ), max );
	}

	/**
	 * 
	 * @param view
	 * @return a bitmap screenshot from the given view
	 */
	public static Bitmap captureView( View view ) {

		// UNSPECIFIED lets the view report its natural size before it is laid out at 0,0.
		view.measure( View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ),
				View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ) );
		view.layout( 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight() );
		view.buildDrawingCache();
		// The bitmap comes from the view's drawing cache, so the view owns it.
		return view.getDrawingCache(); // creates bitmap
	}

	
}
