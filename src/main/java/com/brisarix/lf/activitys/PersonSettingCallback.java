/*
 * Applies the reply to a personal-settings update on MenuLeft_PersonSettingActivity, hiding the
 * progress dialog first. Result 1 copies the returned account level, area and industry into the
 * shared AppUtils.currentUser, shows a success toast and closes the screen. Result 0 shows a
 * failure toast and keeps the screen open.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.PerSonSet_ResultInfo;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

/**
 * 修改个人信息回调
 */
class PersonSettingCallback extends AjaxCallback<String>{
	
	final MenuLeft_PersonSettingActivity activity;
	
	PersonSettingCallback(MenuLeft_PersonSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status){
		activity.progressDialog.hide();
		if(json != null && !json.equals("")){
			PerSonSet_ResultInfo personSet_ResultInfo = JSONObject.parseObject(json,PerSonSet_ResultInfo.class);
			
			// Results other than 0 and 1 leave the screen open with no message.
			switch(personSet_ResultInfo.getResult()){
			case 0:
				//修改失败
				ToastHelper.makeToast(activity,false,0,R.string.update_failure,Toast.LENGTH_SHORT).show();
				break;
			case 1:
				//修改成功
				AppUtils.currentUser.setAccountlevel(personSet_ResultInfo.getAccountlevel());
				AppUtils.currentUser.setArea(personSet_ResultInfo.getArea());
				AppUtils.currentUser.setIndustry(personSet_ResultInfo.getIndustry());
				ToastHelper.makeToast(activity,true,0,R.string.update_success,Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			}
			
		}else{
			// An empty or null body gets a generic data failure toast rather than the update
			// failure one.
			ToastHelper.makeToast(activity,false,0,R.string.get_data_failure,Toast.LENGTH_SHORT).show();
		}
	}
}
