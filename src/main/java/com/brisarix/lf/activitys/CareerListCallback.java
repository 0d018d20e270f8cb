/*
 * Handles the reply to a career lookup for Quick_ProfessionActivity. It hides the progress dialog
 * and parses the JSON into Resume_ProfessionInfo. On result 1 it stores the careers on the
 * activity, appends each career name to the shared AppUtils.historyList, and rebuilds
 * positionText's auto-complete adapter from that list.
 */
package com.brisarix.lf.activitys;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.entity.Resume_ProfessionInfo;
import com.brisarix.lf.adapter.AutoCompleteAdapter;
import com.brisarix.lf.util.AppUtils;

class CareerListCallback extends AjaxCallback<String> {
	final Quick_ProfessionActivity activity;

	CareerListCallback(Quick_ProfessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleCareerResult(url, json, status);
	}

	public void handleCareerResult(String url, String json, AjaxStatus status) {
		activity.progressDialog.hide();
		// A null or empty reply only hides the dialog; no data or adapter changes.
		if (json != null && !json.equals("")) {
			Resume_ProfessionInfo result = JSONObject.parseObject(json,
					Resume_ProfessionInfo.class);
			if (result.getResult() == 1) {
				activity.cachedCareers = result.getCareer();
				// Names are appended, not replaced, so historyList grows by the full career count
				// on each successful reply.
				for (int i = 0; i < activity.cachedCareers.size(); i++) {
					AppUtils.historyList.add(activity.cachedCareers.get(i)
							.getCareerName());
				}
				activity.positionAdapter = new AutoCompleteAdapter(
						activity,
						AppUtils.historyList,
						6);
				activity.positionText.setAdapter(activity.positionAdapter);
			}
		}
	}

}
