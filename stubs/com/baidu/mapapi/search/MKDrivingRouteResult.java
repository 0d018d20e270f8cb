package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKDrivingRouteResult (not the real SDK):
 * the answer to a driving search, from its start node to its end node (the stand-in plans one MKRoutePlan).
 */
public class MKDrivingRouteResult {
	private final MKPlanNode start;
	private final MKPlanNode end;
	private final MKRoutePlan plan;
	private final int taxiPrice;

	MKDrivingRouteResult(MKPlanNode start, MKPlanNode end, MKRoutePlan plan, int taxiPrice) {
		this.start = start;
		this.end = end;
		this.plan = plan;
		this.taxiPrice = taxiPrice;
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

	/** Taxi fare for the trip in yuan. */
	public int getTaxiPrice() {
		return taxiPrice;
	}
}
