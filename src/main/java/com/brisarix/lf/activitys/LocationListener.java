package com.brisarix.lf.activitys;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 百度位置监听器
 * 
 */
public class LocationListener implements BDLocationListener {
	final TrafficLineActivity activity;
	LocationClient client;

	public LocationListener(TrafficLineActivity activity, LocationClient client) {
		this.activity = activity;
		this.client = client;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			activity.locativeData.latitude = location.getLatitude();
			activity.locativeData.longitude = location.getLongitude();
			activity.locativeData.accuracy = location.getRadius();
			activity.locativeData.direction = location.getDerect();
			// 根据定位坐标反查地址，之后停止定位
			activity.search.reverseGeocode(new GeoPoint((int) (activity.locativeData.latitude * 1E6), (int) (activity.locativeData.longitude * 1E6)));
			client.stop();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
