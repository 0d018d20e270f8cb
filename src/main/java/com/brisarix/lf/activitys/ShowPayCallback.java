/*
 * Handles the server reply after a charging activity is published or updated. It hides the loading
 * dialog, reads the integer result field and branches on the activity's isUpdate flag. In update
 * mode, result 1 finishes the activity. In publish mode, result 1 opens the consume dialog for
 * logged-in users and finishes the activity for everyone else.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONObject;

/**
 * 充电活动发布或更新回调
 */
class ShowPayCallback extends AjaxCallback<String> {
	final ShowPayActivity activity;

	ShowPayCallback(ShowPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		// The dialog is hidden first, so it closes on every reply path, including the
		// parse-failure path.
		activity.loadingDialog.hide();
		if (json != null && !json.equals("")) {
			try {
				JSONObject jb = new JSONObject(json);
				int result = jb.getInt("result");
				if (activity.isUpdate) {
					if (result == 1) {
						ToastHelper.makeToast(activity.getApplicationContext(), true, 0,
								R.string.update_success, Toast.LENGTH_SHORT)
								.show();
						activity.finish();
					} else {
						ToastHelper
								.makeToast(activity.getApplicationContext(), false, 0,
										R.string.update_failure,
										Toast.LENGTH_SHORT).show();
					}
				} else {
					if (result == 1) {
						// AppUtils.isLogin is read when the reply arrives, so the branch follows
						// the login state at that moment. In the dialog branch the activity is not
						// finished here.
						if (AppUtils.isLogin) {
							activity.showConsumeDialog();
						} else {
							ToastHelper.makeToast(activity.getApplicationContext(), true, 0,
									R.string.operate_success,
									Toast.LENGTH_SHORT).show();
							activity.finish();
						}
					} else {
						// Any publish result other than 1, including codes other than 0, shares
						// this one failure toast.
						ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
								R.string.operate_failure, Toast.LENGTH_SHORT)
								.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure or a missing result field shows the same generic failure toast
				// as an empty body.
				ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
						R.string.get_data_failure, Toast.LENGTH_SHORT).show();
			}
		} else {
			ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}
	}
}
