/*
 * Loads plan categories from a fastjson-parsed reply. Result 1 stores the category list on the
 * activity and hands it to the adapter; any other result leaves both unchanged. An empty or null
 * reply shows the login_loser toast. The raw reply is printed before the empty check, so a null
 * reply prints as "null".
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.PositionplanType_ResultInfo;
import com.brisarix.lf.view.ToastHelper;

class PositionPlanTypeCallback extends AjaxCallback<String> {

	final PositionPlanTypeActivity activity;

	PositionPlanTypeCallback(final PositionPlanTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(final String url, final String json,
			final AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		System.out.println("栏目返回的json>>>>>>>>>>>" + json);
		if (json != null && !json.equals("")) {
			PositionplanType_ResultInfo resultInfo = JSONObject.parseObject(
					json, PositionplanType_ResultInfo.class);
			switch (resultInfo.getResult()) {
			case 1:
				activity.categories = resultInfo.getCatagory();
				activity.adapter.setItems(activity.categories);
				break;
			}

		} else {
			ToastHelper.makeToast(activity.context, false, 0,
					R.string.login_loser, Toast.LENGTH_SHORT).show();

		}

	}
}
