package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for the Baidu map SDK's MKMapViewListener (not the real SDK): map events. The
 * stand-in MapView reports onMapMoveFinish after a drag and onMapAnimationFinish after
 * MapController.animateTo or a double-tap zoom.
 */
public interface MKMapViewListener {
	void onMapMoveFinish();

	void onClickMapPoi(MapPoi poi);

	void onGetCurrentMap(Bitmap bitmap);

	void onMapAnimationFinish();

	void onMapLoadFinish();
}
