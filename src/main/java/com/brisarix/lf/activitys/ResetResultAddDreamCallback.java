/*
 * Handles the reply to saving the attention settings from Reset_resultListActivity. A "result" of
 * 1 toasts success and passes false to the checked listener. Any other value, or a parse error,
 * toasts failure. The activity is then finished in every case.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONObject;

class ResetResultAddDreamCallback extends AjaxCallback<String> {
	final Reset_resultListActivity activity;

	ResetResultAddDreamCallback(Reset_resultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleUpdateResult(url, json, status);
	}

	public void handleUpdateResult(String url, String json, AjaxStatus status) {
		if (json != null && !json.equals("")) {
			JSONObject command;
			try {
				command = new JSONObject(json);
				int result = command.getInt("result");
				if (result == 1) {
					ToastHelper
							.makeToast(activity.context, true, 0,
									R.string.update_success, Toast.LENGTH_SHORT).show();
					MobileChanceApplication.checkedListener.onChecked(false);
				} else {
					ToastHelper
							.makeToast(activity.context, false,
									0, R.string.update_failure,
									Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any exception, including a missing "result" field, gives the same failure toast
				// as a result other than 1.
				ToastHelper.makeToast(activity.context, false, 0, R.string.update_failure, Toast.LENGTH_SHORT).show();
			}
		} else {
			ToastHelper.makeToast(
					activity.getApplicationContext(), false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}
		// This runs after every branch, so the activity closes even when the update or the request
		// failed.
		activity.finish();
	}
}
