/*
 * Receives the income list response for MyIncomeListActivity. It hides the loading dialog once,
 * parses the JSON into ReportResultInfo, and either shows the activity's error view or stores the
 * wage list and hands it to the adapter.
 */
package com.brisarix.lf.activitys;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.entity.ReportResultInfo;

class IncomeListCallback extends AjaxCallback<String> {

	final MyIncomeListActivity activity;
	
	IncomeListCallback(MyIncomeListActivity activity){
		this.activity = activity;		
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	@SuppressWarnings("static-access")
	public void handleResponse(String url, String json,
			AjaxStatus status) {
		// The flag makes sure the dialog is hidden only when it was shown, and only once per load.
		if (activity.showLoading) {
			activity.loadingDialog.hide();
			activity.showLoading = false;
		}

		System.out.println("shuj--" + json);
		// 返回数据为空
		if (json == null || json.equals("")) {
			activity.showErrorData();
			return;
		}

		// 转换json数据
		ReportResultInfo result = JSONObject.parseObject(json, ReportResultInfo.class);

		// A result code other than 0 or 1 changes nothing on screen.
		switch (result.getResult()) {
		case 0:
			activity.showErrorData();
			break;

		case 1:
			// A success that carries no wage entries is treated the same as a failure.
			if (result.getWage()==null || result.getWage().size()<=0) {
				activity.showErrorData();
				return;
			}
			activity.consumeList=result.getWage();
			activity.adapter.setData(activity.consumeList);
			
			break;
		}
	}
}
