package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKLine (not the real SDK): one ride of a transit plan, from
 * the stop where it is boarded to the stop where it is left.
 */
public class MKLine {
	private final String title;
	private final String uid;
	private final int numViaStops;
	private final MKPoiInfo getOnStop;
	private final MKPoiInfo getOffStop;

	MKLine(String title, String uid, int numViaStops, MKPoiInfo getOnStop, MKPoiInfo getOffStop) {
		this.title = title;
		this.uid = uid;
		this.numViaStops = numViaStops;
		this.getOnStop = getOnStop;
		this.getOffStop = getOffStop;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public int getNumViaStops() {
		return numViaStops;
	}

	public MKPoiInfo getGetOnStop() {
		return getOnStop;
	}

	public MKPoiInfo getGetOffStop() {
		return getOffStop;
	}
}
