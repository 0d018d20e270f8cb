/*
 * Handles the login reply that follows a registration in RegisterActivity. The JSON is parsed into
 * a LoginResultInfo. Result 0 shows a login message. Result 1 stores the user globally, sets the
 * JPush alias to the account id and saves auto-login, name and password to the activity's prefs.
 * It then notifies the main screen if that screen has been shown, and either adds the pending
 * dream or sets result 2001 and finishes. A null or empty reply shows a failure toast.
 */
package com.brisarix.lf.activitys;

import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.LoginResultInfo;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

class RegisterLoginCallback extends AjaxCallback<String> {
	final RegisterActivity activity;
	private final String userName;
	private final String password;

	RegisterLoginCallback(RegisterActivity activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleLoginResult(url, json, status);
	}

	public void handleLoginResult(String url, String json, AjaxStatus status) {
		// The progress dialog is hidden before any parsing, so it closes on every reply, failed
		// ones included.
		activity.progressDialog.hide();
		if (json != null && !json.equals("")) {
			LoginResultInfo info = JSON.parseObject(json, LoginResultInfo.class);
			switch (info.getResult()) {
				case 0:
					ToastHelper.makeToast(activity, false,
							0, R.string.login_msg,
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					AppUtils.currentUser = info;
					JPushInterface.setAliasAndTags(activity,
							"" + info.getUser().getAccountId(), null, new RegisterAliasCallback(this));
					AppUtils.isLogin = true;
					AppUtils.loginChanged = true;
					activity.prefs.edit().putBoolean("isAutologin", true).commit();
					activity.prefs.edit().putString("uname", userName).commit();
					activity.prefs.edit().putString("upwd", password).commit();
					// The main screen's listeners are told only once that screen has been shown.
					// onChecked(false) reloads page 1 of the job list.
					if (AppUtils.mainScreenShown) {
						MobileChanceApplication.loginResultListener.onLoginResult(info);
						MobileChanceApplication.checkedListener.onChecked(false);
					}
					if (activity.fromAttention) {
						// An empty base pay is sent as "0" when the dream is added.
						if (TextUtils.isEmpty(activity.basePayData)) {
							activity.basePayData = "0";
						}
						activity.addDream(info.getUser().getAccountId(),
								activity.locationId, activity.exceptId,
								activity.basePayData, activity.positionData,
								activity.dreamOrder, activity.pushTime);
					} else {
						activity.setResult(2001);
						activity.finish();
					}
					break;
				default:
					break;
			}
		} else {
			ToastHelper.makeToast(activity, false, 0, R.string.login_loser, Toast.LENGTH_SHORT).show();
		}

	}

}
