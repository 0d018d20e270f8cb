package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not the real SDK): one position fix in
 * degrees, with its accuracy radius in metres and its direction in degrees.
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;

	BDLocation(double latitude, double longitude, float radius, float direction) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	/** The direction of travel (spelled as in the SDK). */
	public float getDerect() {
		return direction;
	}
}
