/*
 * Checks for a newer app version from MenuLeft_AboutUsActivity. The reply is parsed into
 * VersonResultInfo and stored in the activity's versionInfo field. The app counts as up to date
 * when result is 0 or upgrade is 0. When result and upgrade are both 1, the update dialog opens
 * with the version's link address.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.VersonResultInfo;
import com.brisarix.lf.view.ToastHelper;

/**
 * 版本更新回调
 */
class VersionCheckCallback extends AjaxCallback<String>{
	
	final MenuLeft_AboutUsActivity activity;
	
	VersionCheckCallback(MenuLeft_AboutUsActivity activity){
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status){
		if(json != null && !json.equals("")){
			try{
			// The parsed info is kept on the activity, so it stays available after this callback
			// returns.
			activity.versionInfo = JSONObject.parseObject(json, VersonResultInfo.class);
			
			// Result 0 is handled like a successful check with no upgrade: both show the
			// up-to-date toast.
			switch (activity.versionInfo.getResult()) {
			case 0:
				ToastHelper.makeToast(activity,true,0,R.string.version_newest,Toast.LENGTH_SHORT).show();
				break;
			case 1:
				//成功
				switch (activity.versionInfo.getUpgrade()) {
				case 0:
					ToastHelper.makeToast(activity,true,0,R.string.version_newest,Toast.LENGTH_SHORT).show();
					break;
				case 1:
					//需要更新
					activity.showUpdateDialog(activity.versionInfo.getVersion().getLinkAddress());
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			
			}catch(JSONException e){
				// Only fastjson parse errors are caught here, and they show a data failure toast.
				e.printStackTrace();
				ToastHelper.makeToast(activity.getApplicationContext(),false,0,R.string.get_data_failure,Toast.LENGTH_SHORT).show();
			}
		}else{
			ToastHelper.makeToast(activity.getApplicationContext(),false,0,R.string.get_data_failure,Toast.LENGTH_SHORT).show();
		}
	}
}
