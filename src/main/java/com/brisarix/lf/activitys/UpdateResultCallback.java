/*
 * Handles the reply to an update sent from the report screen. The reply is read with org.json.
 * Result 1 shows a success toast and tells the app-wide checked listener to reload; any other
 * result, or a parse error, shows the update failure toast, and an empty reply shows the data
 * failure toast.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONObject;

class UpdateResultCallback extends AjaxCallback<String> {
	final Position_ReportActivity activity;

	UpdateResultCallback(Position_ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String result, AjaxStatus status) {
		handleUpdateResult(url, result, status);
	}

	public void handleUpdateResult(String url, String response, AjaxStatus status) {
		if (response != null && !response.equals("")) {
			try {
				JSONObject json = new JSONObject(response);
				// A missing or non-integer "result" throws, and the catch below shows the update
				// failure toast.
				int result = json.getInt("result");
				if (result == 1) {
					ToastHelper.makeToast(activity, true,
							0,
							R.string.update_success, Toast.LENGTH_SHORT).show();
					// Only result 1 reloads the main job list.
					MobileChanceApplication.checkedListener.onChecked(false);

				} else {
					ToastHelper.makeToast(activity, false,
							0,
							R.string.update_failure, Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception ex) {
				ToastHelper.makeToast(activity, false, 0, R.string.update_failure, Toast.LENGTH_SHORT).show();
			}
		} else {
			ToastHelper
					.makeToast(
							activity.getApplicationContext(),
							false,
							0,
							R.string.get_data_failure,
							Toast.LENGTH_SHORT).show();
		}
		// Runs after every branch, so the screen closes whether or not the update worked.
		activity.finish();
	}
}
