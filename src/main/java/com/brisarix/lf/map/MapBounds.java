/*
 * Holds a rectangle as two integer latitude/longitude pairs and builds a GeoPoint for each corner
 * once, in the constructor. There are no setters, so the getters and the corner points always
 * describe the same values.
 */
package com.brisarix.lf.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Map bounds given by two corner points
 *
 */
public class MapBounds {
    private int lat1;
    private int lng1;
    private int lat2;
    private int lng2;
    private GeoPoint corner1;
    private GeoPoint corner2;
    /**
     * The arguments are stored in order as lat1, lng1, lat2 and lng2, and nothing checks which
     * corner holds the larger values.
     */
    public MapBounds( int wlatitude, int wlongitude, int nlatitude,
			int elongitude ) {
		this.lat1 = wlatitude;
		this.lng1 = wlongitude;
		lat2 = nlatitude;
		this.lng2 = elongitude;
		this.corner1 = new GeoPoint( lat1, lng1 );
		this.corner2 = new GeoPoint( lat2, lng2 );
	}
    
    public int getLat1() {
		return lat1;
	}

	public int getLng1() {
		return lng1;
	}

	public int getLat2() {
		return lat2;
	}

	public int getLng2() {
		return lng2;
	}

	public GeoPoint getCorner1(){
    	return this.corner1;
    }
    
    public GeoPoint getCorner2(){
    	return this.corner2;
    }
}
