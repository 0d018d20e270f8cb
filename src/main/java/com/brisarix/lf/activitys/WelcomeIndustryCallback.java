/*
 * Handles the reply for the industry list on the welcome screen. It optionally hides the loading
 * dialog and parses the JSON with fastjson. It then either shows the industry layout with the list
 * in its adapter, or hides the layout and shows the refresh image.
 */
package com.brisarix.lf.activitys;

import android.view.View;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.ResumeExpectInfo;
import com.brisarix.lf.view.ToastHelper;

/**
 * 创业选择行业回调
 */
class WelcomeIndustryCallback extends AjaxCallback<String> {
	final WelcomeActivity activity;
	/**
	 * When false, the loading dialog is left as is.
	 */
	private final boolean showProgress;

	WelcomeIndustryCallback(WelcomeActivity activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		if (showProgress) {
			activity.loadingDialog.hide();
		}
		System.out.println("获取的行业信息为：" + json);
		if (json != null && !json.equals("")) {
			ResumeExpectInfo info = com.alibaba.fastjson.JSONObject
					.parseObject(json, ResumeExpectInfo.class);
			// Result 0, an empty list and an empty body all end with the layout hidden and the
			// refresh image shown; only an empty body also shows a toast. Other result values
			// change nothing.
			switch (info.getResult()) {
			case 0:
				activity.exceptLayout.setVisibility(View.GONE);
				activity.exceptRefreshImage.setVisibility(View.VISIBLE);
				break;
			case 1:
				// Replaced even when the new list is empty, in which case the adapter keeps its
				// earlier data.
				activity.industries = info.getIndustry();
				if (activity.industries.size() > 0) {
					activity.exceptLayout.setVisibility(View.VISIBLE);
					activity.exceptAdapter.setData(activity.industries);
					activity.exceptRefreshImage.setVisibility(View.GONE);
				} else {
					activity.exceptLayout.setVisibility(View.GONE);
					activity.exceptRefreshImage.setVisibility(View.VISIBLE);
				}
				break;
			}
		} else {
			activity.exceptLayout.setVisibility(View.GONE);
			activity.exceptRefreshImage.setVisibility(View.VISIBLE);
			ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}
	}
}
