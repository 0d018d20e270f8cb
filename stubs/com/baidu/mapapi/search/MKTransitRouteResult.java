package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKTransitRouteResult (not the real SDK):
 * the answer to a transit search, from its start node to its end node (the stand-in plans one MKTransitRoutePlan).
 */
public class MKTransitRouteResult {
	private final MKPlanNode start;
	private final MKPlanNode end;
	private final MKTransitRoutePlan plan;
	private final int taxiPrice;

	MKTransitRouteResult(MKPlanNode start, MKPlanNode end, MKTransitRoutePlan plan, int taxiPrice) {
		this.start = start;
		this.end = end;
		this.plan = plan;
		this.taxiPrice = taxiPrice;
	}

	public int getNumPlan() {
		return 1;
	}

	public MKTransitRoutePlan getPlan(int index) {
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
