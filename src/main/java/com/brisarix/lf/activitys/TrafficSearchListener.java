/*
 * Receives Baidu search results for the traffic line screen. A reverse-geocode reply sets the
 * default start address, the start field's hint and the city name. Walking, driving and transit
 * replies each replace the activity's line list, pass it to the line adapter and store the raw
 * result on the activity. The remaining search callbacks do nothing.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.brisarix.lf.entity.TrafficLineInfo;

/**
 * 路线搜索监听器
 * 
 */
class TrafficSearchListener implements MKSearchListener {
	final TrafficLineActivity activity;

	TrafficSearchListener(TrafficLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		// 只处理反地理编码结果
		if (error != 0 || res.type != MKAddrInfo.MK_REVERSEGEOCODE) {
			// Forward-geocode replies and nonzero error codes return here, leaving the previous
			// hint and city unchanged.
			return;
		}

		activity.defaultStart = res.strAddr;
		System.out.println("经纬度编码取得地理位置>>>>>>>>" + res.strAddr);
		activity.startPointEdit.setHint("我的位置(" + activity.defaultStart + ")");
		// cityName changes only after a successful reverse geocode.
		activity.cityName = res.addressComponents.city;

	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		// The failure toast leaves the previous lines and stored result untouched.
		if (error != 0 || res == null) {
			Toast.makeText(activity, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.lines.size() != 0) {
			// The list is cleared in place rather than replaced, so the adapter receives the same
			// list object again below.
			activity.lines.clear();
		}
		// Walking gives a single line: the time of the first route of the first plan, plus a name
		// like "A---B" built from the start and end names.
		int time = res.getPlan(0).getRoute(0).getTime();
		String routeName = res.getStart().name + "---" + res.getEnd().name;
		activity.lines.add(new TrafficLineInfo(routeName, time));
		activity.lineAdapter.setLines(activity.lines);

		activity.walkingResult = res;
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		if (error != 0 || res == null) {
			Toast.makeText(activity, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.lines.size() != 0) {
			activity.lines.clear();
		}
		// Uses the same single-line shape as walking, taken from the first route of the first
		// plan.
		int time = res.getPlan(0).getRoute(0).getTime();
		String routeName = res.getStart().name + "---" + res.getEnd().name;
		activity.lines.add(new TrafficLineInfo(routeName, time));
		activity.lineAdapter.setLines(activity.lines);

		activity.drivingResult = res;
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		if (error != 0 || res == null) {
			Toast.makeText(activity, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.lines.size() != 0) {
			activity.lines.clear();
		}

		// Adds one line per transit plan, in result order, named by the plan's content text. Zero
		// plans leave the list empty.
		for (int i = 0; i < res.getNumPlan(); i++) {
			TrafficLineInfo line = new TrafficLineInfo(res.getPlan(i)
					.getContent(), res.getPlan(i).getTime());
			activity.lines.add(line);
		}
		activity.lineAdapter.setLines(activity.lines);

		// Stored after the list update, so the field and the shown lines describe the same search.
		activity.transitResult = res;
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
	public void onGetPoiDetailSearchResult(int type, int iError) {

	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {

	}

}
