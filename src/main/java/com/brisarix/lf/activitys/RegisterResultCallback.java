/*
 * Handles the registration reply for RegisterActivity, parsing it as LoginResultInfo. Result 1
 * passes the stored user name and password to activity.login. Results 0 and 2 hide the progress
 * dialog and toast either a registration failure or a taken user name.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.LoginResultInfo;
import com.brisarix.lf.view.ToastHelper;

class RegisterResultCallback extends AjaxCallback<String> {

	final RegisterActivity activity;
	private final String userName;
	private final String password;

	RegisterResultCallback(RegisterActivity activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {

		handleRegisterResult(url, json, status);
	}

	public void handleRegisterResult(String url, String json, AjaxStatus status) {
		if (json != null && !json.equals("")) {
			LoginResultInfo command = JSON.parseObject(json, LoginResultInfo.class);
			switch (command.getResult()) {
				case 0:
					activity.progressDialog.hide();
					ToastHelper.makeToast(activity, false, 0,
							R.string.register_loser, Toast.LENGTH_SHORT).show();
					break;
				// The progress dialog is not hidden on this path; activity.login runs next with it
				// still shown.
				case 1:
					activity.login(userName, password);
					break;
				case 2:
					activity.progressDialog.hide();
					ToastHelper.makeToast(activity, false,
							0, R.string.register_username_repeat,
							Toast.LENGTH_SHORT).show();
					break;

				// Any other code does nothing, which leaves the progress dialog visible.
				default:
					break;
			}
		} else {
			// A null or empty reply is handled the same way as result 0.
			activity.progressDialog.hide();
			ToastHelper.makeToast(activity, false,
					0, R.string.register_loser,
					Toast.LENGTH_SHORT).show();
		}
	}
}
