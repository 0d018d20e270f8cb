/*
 * Handles the reply to a password change request. The loading dialog is hidden first. Result 1
 * stores the new password in the activity's preferences under "upwd" and closes the screen, and
 * any other result shows a rejection toast. Empty, null or unparsable replies show an update
 * failure toast.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码回调
 */
class ChangePasswordCallback extends AjaxCallback<String> {

	final MenuLeft_Change_PasswordActivity activity;
	private final String newPassword;
	
	ChangePasswordCallback(MenuLeft_Change_PasswordActivity activity, String newPassword){
		this.activity = activity;
		this.newPassword = newPassword;
	}
	
	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		activity.loadingDialog.hide();
		if(json != null && !json.equals("")){
			try {
				JSONObject object = new JSONObject(json);
				int result = object.getInt("result");
				if (result == 1) {
					//修改成功
					ToastHelper.makeText(activity.context,R.string.update_success,Toast.LENGTH_SHORT).show();
					// The password is written only after the server confirms, so on any failure
					// the preferences keep the old value.
					activity.prefs.edit().putString("upwd", newPassword).commit();
					activity.finish();
				} else {
					ToastHelper.makeToast(activity.context,false,0,R.string.update_password_txt6,Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastHelper.makeToast(activity.context,false,0,R.string.update_failure,Toast.LENGTH_SHORT).show();
			}
		}else{
			ToastHelper.makeToast(activity.context,false,0,R.string.update_failure,Toast.LENGTH_SHORT).show();
		}
	}

}
