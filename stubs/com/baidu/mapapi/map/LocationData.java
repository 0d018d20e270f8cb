package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's LocationData (not the real SDK): a position fix in degrees,
 * with its accuracy in metres and its direction in degrees.
 */
public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
