package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKWalkingRouteResult (not the real SDK):
 * the answer to a walking search, from its start node to its end node (the stand-in plans one MKRoutePlan).
 */
public class MKWalkingRouteResult {
	private final MKPlanNode start;
	private final MKPlanNode end;
	private final MKRoutePlan plan;

	MKWalkingRouteResult(MKPlanNode start, MKPlanNode end, MKRoutePlan plan) {
		this.start = start;
		this.end = end;
		this.plan = plan;
	}

	public MKRoutePlan getPlan(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException("plan " + index);
		}
		return plan;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKPlanNode getEnd() {
		return end;
	}
}
