package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKSearchListener (not the real SDK): receives the results of
 * MKSearch; error 0 means success.
 */
public interface MKSearchListener {
	void onGetPoiResult(MKPoiResult result, int type, int error);

	void onGetTransitRouteResult(MKTransitRouteResult result, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);

	void onGetAddrResult(MKAddrInfo result, int error);

	void onGetBusDetailResult(MKBusLineResult result, int error);

	void onGetSuggestionResult(MKSuggestionResult result, int error);

	void onGetPoiDetailSearchResult(int type, int error);

	void onGetShareUrlResult(MKShareUrlResult result, int type, int error);
}
