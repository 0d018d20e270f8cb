package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKRoutePlan (not the real SDK): one driving or walking plan;
 * the stand-in's plans hold a single route.
 */
public class MKRoutePlan {
	private final MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	public MKRoute getRoute(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException("route " + index);
		}
		return route;
	}
}
