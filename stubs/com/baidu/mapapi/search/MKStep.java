package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MKStep (not the real SDK): one step of a route, with the point
 * where it starts and its instruction text.
 */
public class MKStep {
	private final GeoPoint point;
	private final String content;

	MKStep(GeoPoint point, String content) {
		this.point = point;
		this.content = content;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getContent() {
		return content;
	}
}
