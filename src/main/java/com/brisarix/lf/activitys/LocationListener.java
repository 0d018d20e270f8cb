/*
 * Receives Baidu location fixes and copies latitude, longitude, radius and direction into the
 * activity's shared location data. It then asks the activity's search object to reverse geocode
 * that point and stops the client it was given.
 */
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
		// A null fix is ignored, and the client keeps running.
		if (location != null) {
			activity.locationData.latitude = location.getLatitude();
			activity.locationData.longitude = location.getLongitude();
			activity.locationData.accuracy = location.getRadius();
			activity.locationData.direction = location.getDerect();
			// 根据定位坐标反查地址，之后停止定位
			activity.search.reverseGeocode(new GeoPoint((int) (activity.locationData.latitude * 1E6), (int) (activity.locationData.longitude * 1E6)));
			// Stopping only after the geocode request is sent means the activity's search listener
			// will receive the address for this fix.
			client.stop();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
