/*
 * Handles the login reply for LoginActivity. After hiding the loading dialog, it parses
 * LoginResultInfo and branches on the result. Result 0 shows a failure toast. Result 1 stores the
 * user in AppUtils, registers the account id as the push alias, sets the login flags and saves
 * auto-login values to the activity's preferences. It then either submits the pending attention
 * request or opens the screen chosen by loginType and finishes.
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

/**
 * 登录回调
 */
class LoginCallback extends AjaxCallback<String> {
	final LoginActivity activity;
	/**
	 * The user name and password are kept only to be written to preferences after a successful
	 * login.
	 */
	private final String username;
	private final String password;

	LoginCallback(LoginActivity activity, String username, String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		activity.loadingDialog.hide();
		if (json != null && !json.equals("")) {
			LoginResultInfo info = JSON.parseObject(json,
					LoginResultInfo.class);
			// Result codes other than 0 and 1 match no case, so the user gets no message and the
			// activity stays open.
			switch (info.getResult()) {
			case 0: // 登录失败
				ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
						R.string.login_msg, Toast.LENGTH_SHORT).show();
				break;
			case 1: // 登录成功
				AppUtils.currentUser = info;
				JPushInterface
						.setAliasAndTags(
								activity,
								String.valueOf(info.getUser().getAccountId()),
								null, new JPushAliasCallback(this));
				AppUtils.isLogin = true;
				AppUtils.loginChanged = true;
				// Each value uses its own editor and commit, so the three preferences are written
				// one after another.
				activity.prefs.edit().putBoolean("isAutologin", true).commit();
				activity.prefs.edit().putString("uname", username).commit();
				activity.prefs.edit().putString("upwd", password).commit();
				// The application-level listeners are called only when AppUtils.mainScreenShown is
				// set.
				if (AppUtils.mainScreenShown) {
					MobileChanceApplication.loginResultListener.onLoginResult(info);
					MobileChanceApplication.checkedListener
							.onChecked(false);
				}
				// The activity is not finished on this path; requestAddDream runs with the new
				// account id instead.
				if (activity.attentionFlag) {
					// An empty base pay is sent as "0".
					if (TextUtils.isEmpty(activity.basePayData)) {
						activity.basePayData = "0";
					}
					activity.requestAddDream(info.getUser().getAccountId(),
							activity.locationId, activity.exceptId, activity.basePayData, activity.positionData,
							activity.dreamOrder, activity.pushTime);
				} else {
					// loginType picks the next screen: 8 opens the pay page with industry, area,
					// position and work year; 9 opens the consume page with the area; any other
					// value goes to AppUtils.openScreen.
					if (activity.loginType == 8) {
						AppUtils.openPayPage(activity.context, activity.industryId,
								activity.industryName, activity.areaId, activity.areaName, activity.position,
								activity.workYearId, activity.workYearName);
					} else if (activity.loginType == 9) {
						AppUtils.openConsumePage(activity.context, activity.areaId,
								activity.areaName);
					} else {
						AppUtils.openScreen(activity,
								activity.loginType);
					}
					activity.finish();
				}
				break;
			}
		} else {
			ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
					R.string.login_loser, Toast.LENGTH_SHORT).show();
		}
	}
}
