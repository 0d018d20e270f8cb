/*
 * Handles the server reply after a consume activity is published or updated. It hides the loading
 * dialog, reads the integer result field and picks a toast according to the activity's updateMode
 * flag. Result 1 finishes the activity in both modes. Every other outcome leaves the activity
 * open.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONObject;

/**
 * 消费活动发布或更新回调
 */
class ShowConsumeCallback extends AjaxCallback<String> {
	final ShowConsumeActivity activity;

	ShowConsumeCallback(ShowConsumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		// The dialog is hidden before any check, so it closes whatever the reply holds.
		activity.loadingDialog.hide();
		if (json != null && !json.equals("")) {
			try {
				JSONObject jb = new JSONObject(json);
				int result = jb.getInt("result");
				// In update mode every result other than 1 gets the same update-failure toast.
				// Publish mode separates 0 from other codes.
				if (activity.updateMode) {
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
						ToastHelper.makeToast(activity.getApplicationContext(), true, 0,
								R.string.operate_success, Toast.LENGTH_SHORT)
								.show();
						activity.finish();
					} else if (result == 0) {
						ToastHelper
								.makeToast(activity.getApplicationContext(), false, 0,
										R.string.operate_failure,
										Toast.LENGTH_SHORT).show();
					} else {
						// Publish results other than 0 or 1 get their own message string.
						ToastHelper
								.makeToast(activity.getApplicationContext(),
										false,
										0,
										R.string.show_consume_txt13,
										Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				// Malformed JSON or a missing result field lands here. It only logs the stack
				// trace, with no toast, and the activity stays open.
				e.printStackTrace();
			}
		} else {
			// A null or empty body gets the generic failure toast.
			ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}
	}
}
