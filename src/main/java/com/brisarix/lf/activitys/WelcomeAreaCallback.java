/*
 * Handles the reply for a page of hot areas on the welcome screen. It optionally hides the loading
 * dialog and parses the JSON with fastjson. It then sets the previous and next page links from the
 * request type and the remaining-page count, and either fills the area adapter or shows the
 * refresh image.
 */
package com.brisarix.lf.activitys;

import android.view.View;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.Welcome_AreaResultInfo;
import com.brisarix.lf.view.ToastHelper;

/**
 * 创业选择区域回调
 */
class WelcomeAreaCallback extends AjaxCallback<String> {
	final WelcomeActivity activity;
	/**
	 * When false, the loading dialog is left as is.
	 */
	private final boolean showProgress;
	/**
	 * Type 1 hides the previous link and shows next, whatever the remaining-page count says.
	 */
	private final int type;

	WelcomeAreaCallback(WelcomeActivity activity, boolean showProgress, int type) {
		this.activity = activity;
		this.showProgress = showProgress;
		this.type = type;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		if (showProgress) {
			activity.loadingDialog.hide();
		}
		if (json != null && !json.equals("")) {
			Welcome_AreaResultInfo info = com.alibaba.fastjson.JSONObject
					.parseObject(json,
							Welcome_AreaResultInfo.class);
			// Stored before the link choice so the activity keeps the latest count.
			activity.remainingPages = info.getLast();
			if (type == 1) {
				activity.previousPageText.setVisibility(View.GONE);
				activity.nextPageText.setVisibility(View.VISIBLE);
			} else if (activity.remainingPages == 1) {
				activity.previousPageText.setVisibility(View.VISIBLE);
				activity.nextPageText.setVisibility(View.GONE);
			} else {
				activity.previousPageText.setVisibility(View.VISIBLE);
				activity.nextPageText.setVisibility(View.VISIBLE);
			}
			// Results other than 0 or 1 change neither the area list nor the refresh image.
			switch (info.getResult()) {
			case 0:
				activity.locationRefreshImage.setVisibility(View.VISIBLE);
				break;
			case 1:
				activity.areas = info.getHotarea();
				if (activity.areas.size() > 0) {
					activity.locationAdapter.setAreas(activity.areas);
					activity.locationRefreshImage.setVisibility(View.GONE);
				} else {
					// An empty list is still stored on the activity, but the adapter keeps its
					// earlier areas.
					activity.locationRefreshImage.setVisibility(View.VISIBLE);
				}
				break;
			}
		} else {
			// A null or empty body shows the refresh image and a toast, and leaves the page links
			// as they were.
			activity.locationRefreshImage.setVisibility(View.VISIBLE);
			ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}
	}
}
