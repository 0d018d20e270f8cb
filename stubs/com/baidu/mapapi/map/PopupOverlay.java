package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's PopupOverlay (not the real SDK): shows one view on the map,
 * its bottom centre yOffset pixels above a point; a click on it calls onClickedPopup(0).
 */
public class PopupOverlay extends Overlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private View popup;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		if (listener != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClickedPopup(0);
				}
			});
		}
		popup = view;
		mapView.addView(view, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, point, 0, -yOffset, MapView.LayoutParams.BOTTOM_CENTER));
	}

	public void hidePop() {
		if (popup != null) {
			mapView.removeView(popup);
			popup = null;
		}
	}
}
