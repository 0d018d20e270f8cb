/*
 * Finishes the login flow on LoginActivity after a follow-up request. Whatever the reply holds, it
 * opens the next screen chosen by activity.loginType and then closes the login activity.
 */
package com.brisarix.lf.activitys;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.util.AppUtils;

import org.json.JSONObject;

/**
 * 登陆回调
 */
class LoginAddDreamCallback extends AjaxCallback<String> {

	final LoginActivity activity;
	
	LoginAddDreamCallback(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		
		if(json != null){
			if(!json.equals("")){
				try {
					JSONObject object = new JSONObject(json);
					object.getInt("result");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// A loginType of 8 opens the pay page with the chosen industry, area, position and
		// work-year values. A value of 9 opens the consume page for the area, and any other value
		// is passed to AppUtils.openScreen.
		if(activity.loginType == 8){
			AppUtils.openPayPage(activity.context, activity.industryId, activity.industryName, 
					activity.areaId, activity.areaName, activity.position,
					activity.workYearId, activity.workYearName);
		}else if(activity.loginType == 9){
			AppUtils.openConsumePage(activity.context, activity.areaId, activity.areaName);
		}else{
			AppUtils.openScreen(activity, activity.loginType);
		}
		activity.finish();
	}
	
}
