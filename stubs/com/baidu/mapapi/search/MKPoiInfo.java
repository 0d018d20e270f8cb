package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MKPoiInfo (not the real SDK): a named place, here a stop of a
 * transit line.
 */
public class MKPoiInfo {
	public String name;
	public GeoPoint pt;

	MKPoiInfo(String name, GeoPoint pt) {
		this.name = name;
		this.pt = pt;
	}
}
