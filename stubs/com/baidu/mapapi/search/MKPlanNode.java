package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MKPlanNode (not the real SDK): an end of a route, given by
 * name, by point or both.
 */
public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
