/*
 * Handles the results of Baidu map searches for the position screen; only the address lookup does
 * anything, and every other callback is left empty. On failure it shows a toast. On success it
 * moves the activity's map to the found point, replaces every overlay with one marker, opens the
 * activity's popup above that marker and refreshes the map. All state it touches (mapView,
 * popupOverlay, locationView) belongs to the activity passed to the constructor.
 */
package com.brisarix.lf.activitys;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.brisarix.lf.R;

/**
 * 百度地图搜索监听
 * 
 */
class AddressSearchListener implements MKSearchListener {
	final PositionLocationActivity activity;
	
	AddressSearchListener(PositionLocationActivity activity){
		this.activity=activity;
	}

	public void onGetPoiResult(MKPoiResult res, int type, int error) {
	}

	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
	}

	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
	}

	public void onGetAddrResult(MKAddrInfo res, int error) {
		// Any nonzero error code counts as a failure, and the map is left as it was.
		if (error != 0) {
			Toast.makeText(activity, "暂未获取到公司的地理位置", Toast.LENGTH_LONG)
					.show();
		} else {
			// 移动到该位置
			activity.mapView.getController().animateTo(res.geoPt);
			
			// Passing null means the overlay has no shared default icon, so the marker below must
			// carry its own drawable.
			ItemizedOverlay<OverlayItem> markers = new ItemizedOverlay<OverlayItem>(null,activity.mapView);
			
			OverlayItem marker = new OverlayItem(res.geoPt, "", null);
			Drawable markerIcon = activity.getResources().getDrawable(R.drawable.icon_pl_marker);
			// Bounds must be set by hand because a drawable's bounds start empty and would draw at
			// zero size; here they match the icon's natural size.
			markerIcon.setBounds(0, 0, markerIcon.getIntrinsicWidth(), markerIcon.getIntrinsicHeight());
			marker.setMarker(markerIcon);
			markers.addItem(marker);
			
			// 清除原有图标
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(markers);
			// The marker height is passed as the vertical offset so the popup sits above the icon
			// instead of covering it.
			activity.popupOverlay.showPopup(activity.locationView, res.geoPt,marker.getMarker().getIntrinsicHeight());		
			
			// 刷新overlay使生效
			activity.mapView.refresh();
		}
	}

	public void onGetBusDetailResult(MKBusLineResult res, int error) {
	}

	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
	}

	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
	}

	public void onGetShareUrlResult(MKShareUrlResult res, int type, int error) {
	}
}
