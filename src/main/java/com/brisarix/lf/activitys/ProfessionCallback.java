/*
 * Handles the server reply for the intended-profession list. It hides the loading dialog and
 * parses the JSON with fastjson. On success it fills the activity's profession list, its list
 * adapter and a new autocomplete adapter from the career list. An empty body, a result other than
 * 1 or an empty career list each ends in the activity's showError.
 */
package com.brisarix.lf.activitys;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.adapter.AutoCompleteAdapter;
import com.brisarix.lf.entity.Welcome_ProfessionInfo;

/**
 * 意向职位回调
 */
class ProfessionCallback extends AjaxCallback<String> {
	final Welcome_ProfessionActivity activity;

	ProfessionCallback(Welcome_ProfessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		// The dialog is hidden before the body is checked, so it closes on every reply path.
		activity.loadingDialog.hide();
		System.out.println("获取的职业信息为：" + json);
		if (json != null && !json.equals("")) {
			Welcome_ProfessionInfo info = com.alibaba.fastjson.JSONObject
					.parseObject(json,
							Welcome_ProfessionInfo.class);
			// Only result 1 counts as success; any other value is treated as an error.
			if (info.getResult() == 1) {
				if (info.getCareer().size() > 0) {
					activity.professions = info.getCareer();
					activity.suggestions = info.getCareer();
					activity.professionAdapter.setNames(activity.professions);
					// A fresh suggestion adapter is built on each successful reply and then set on
					// the input field.
					activity.suggestionAdapter = new AutoCompleteAdapter(
							activity, activity.suggestions, 6);
					activity.professionInput.setAdapter(activity.suggestionAdapter);
				} else {
					activity.showError();
				}
			} else {
				activity.showError();
			}
		} else {
			activity.showError();
		}
	}
}
