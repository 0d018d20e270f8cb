package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MKAddrInfo (not the real SDK): the result of a reverse
 * geocode (type MK_REVERSEGEOCODE).
 */
public class MKAddrInfo {
	public static final int MK_REVERSEGEOCODE = 1;

	public int type;
	public String strAddr;
	public GeoPoint geoPt;
	public MKGeocoderAddressComponent addressComponents;
}
