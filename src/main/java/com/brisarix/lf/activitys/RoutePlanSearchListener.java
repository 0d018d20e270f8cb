/*
 * Receives route search results for RoutePlanDemo and draws them on its map. The driving, transit
 * and walking handlers follow one pattern. They return silently on error 4 and toast "not found"
 * on any other error or a null result. Otherwise they set searchType to 0, 1 or 2 and build an
 * overlay for the first plan. That overlay replaces all map overlays, and the map zooms to its
 * span and pans to the start point. They also leave route and pendingType set on the activity.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class RoutePlanSearchListener implements MKSearchListener {
	final RoutePlanDemo activity;

	RoutePlanSearchListener(RoutePlanDemo activity) {
		this.activity = activity;
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		// 错误号可参考MKEvent中的定义
		if (error == 4) {
			// Error 4 returns before the toast below, so in this case the user gets no message.
			return;
		}

		if (error != 0 || res == null) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		activity.searchType = 0;

		activity.routeOverlay = new RouteOverlay(
				activity, activity.mapView);

		// Only the first route of the first plan is drawn, and the same route is stored in
		// activity.route below.
		activity.routeOverlay.setData(res.getPlan(0).getRoute(0));
		// Clearing first means a new result replaces any earlier route or transit overlay instead
		// of stacking on top of it.
		activity.mapView.getOverlays().clear();
		activity.mapView.getOverlays().add(activity.routeOverlay);
		activity.mapView.refresh();

		// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
		activity.mapView.getController().zoomToSpan(
				activity.routeOverlay.getLatSpanE6(),
				activity.routeOverlay.getLonSpanE6());

		// 移动到导航起点
		activity.mapView.getController().animateTo(res.getStart().pt);

		activity.route = res.getPlan(0).getRoute(0);

		System.out.println("打车费用为：" + res.getTaxiPrice());

		// pendingType ends as -1 after a driving or walking result and as 0 after a transit one.
		activity.pendingType = -1;
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		// 错误号可参考MKEvent中的定义
		if (error == 4) {
			return;
		}

		if (error != 0 || res == null) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// A transit result sets transitOverlay and does not touch activity.route, so route keeps
		// any earlier driving or walking route.
		activity.searchType = 1;

		activity.transitOverlay = new TransitOverlay(
				activity, activity.mapView);
		// 此处仅展示一个方案作为示例
		activity.transitOverlay.setData(res.getPlan(0));

		System.out.println("打车费用为：" + res.getTaxiPrice());

		System.out.println(res.getStart().name + "name");

		MKTransitRoutePlan plan = res.getPlan(0);
		System.out.println("花费的时间：" + plan.getTime());
		System.out.println("路线名称：" + plan.getContent());

		// Prints each line of the first plan: via-stop count, uid, and the get-off and get-on stop
		// names.
		for (int i = 0; i < plan.getNumLines(); i++) {
			MKLine line = plan.getLine(i);
			System.out.println("途径公交站点个数：" + line.getNumViaStops() + "uid"
					+ line.getUid() + line.getGetOffStop().name + "--->"
					+ line.getGetOnStop().name);
		}

		activity.mapView.getOverlays().clear();
		activity.mapView.getOverlays().add(activity.transitOverlay);
		activity.mapView.refresh();

		// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
		activity.mapView.getController().zoomToSpan(
				activity.transitOverlay.getLatSpanE6(),
				activity.transitOverlay.getLonSpanE6());

		// 移动到导航起点
		activity.mapView.getController().animateTo(res.getStart().pt);

		activity.pendingType = 0;
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		// 错误号可参考MKEvent中的定义
		if (error == 4) {
			return;
		}

		if (error != 0 || res == null) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		activity.searchType = 2;

		activity.routeOverlay = new RouteOverlay(
				activity, activity.mapView);
		// 此处仅展示一个方案作为示例
		activity.routeOverlay.setData(res.getPlan(0).getRoute(0));

		activity.mapView.getOverlays().clear();
		activity.mapView.getOverlays().add(activity.routeOverlay);
		activity.mapView.refresh();

		// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
		activity.mapView.getController().zoomToSpan(
				activity.routeOverlay.getLatSpanE6(),
				activity.routeOverlay.getLonSpanE6());

		// 移动到导航起点
		activity.mapView.getController().animateTo(res.getStart().pt);

		activity.route = res.getPlan(0).getRoute(0);

		activity.pendingType = -1;

	}

	/**
	 * Address, POI, bus line, suggestion, POI detail and share URL results have empty handlers
	 * here.
	 */
	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {

	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {

	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {

	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
	}

}
