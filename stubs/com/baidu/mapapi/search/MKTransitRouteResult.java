package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKTransitRouteResult (not the real SDK):
 * the answer to a transit search and its start node (the stand-in plans one MKTransitRoutePlan).
 */
public class MKTransitRouteResult {
	private final MKPlanNode start;
	private final MKTransitRoutePlan plan;
	private final int taxiPrice;

	MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan plan, int taxiPrice) {
		this.start = start;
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

	/** Taxi fare for the trip in yuan. */
	public int getTaxiPrice() {
		return taxiPrice;
	}
}
