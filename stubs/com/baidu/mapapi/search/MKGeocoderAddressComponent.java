package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKGeocoderAddressComponent (not the real SDK): the parts of a
 * geocoded address; the stand-in fills only the city.
 */
public class MKGeocoderAddressComponent {
	public String city;
}
