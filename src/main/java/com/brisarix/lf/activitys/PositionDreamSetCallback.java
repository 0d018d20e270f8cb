/*
 * Handles the server's reply after a desired-position setting is saved. It hides the loading
 * dialog, shows a load-failure toast on an empty reply, and then reads the integer "result" field.
 * A 0 shows an update-failure toast. A 1 notifies the application-wide checked listener, shows a
 * success toast and closes the activity. Malformed JSON also shows the update-failure toast.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PositionDreamSetCallback extends AjaxCallback<String>{
	final MyPositionDreamSetActivity activity;
	
	PositionDreamSetCallback(MyPositionDreamSetActivity activity){
		this.activity=activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	@SuppressWarnings("static-access")
	public void handleResponse(String url, String json,
			AjaxStatus status) {
		// The dialog is hidden before any check, so it closes on every path.
		activity.loadingDialog.hide();
		if (json == null || json.equals("")) {
			ToastHelper.makeToast(activity.getApplicationContext(), false,
									0, R.string.get_data_failure,
									Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			// 将回调结果转换为json对象
			JSONObject jsonObj = new JSONObject(json);

			// A missing or non-integer "result" throws JSONException, shown as a failure.
			switch (jsonObj.getInt("result")) {
			case 0:
				ToastHelper.makeToast(activity, false, 0,
				R.string.update_failure, Toast.LENGTH_SHORT).show();
				break;

			case 1:
				// Only a success reloads the main job list, before the activity finishes.
				MobileChanceApplication.checkedListener.onChecked(false);										
				ToastHelper.makeToast(activity, false, 0,
						R.string.update_success, Toast.LENGTH_SHORT).show();
				// Finishing happens only on success, so after a failure the user stays on the form
				// to retry.
				activity.finish();
				break;
			// Unknown result codes give no feedback at all.
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastHelper.makeToast(activity, false, 0,
					R.string.update_failure, Toast.LENGTH_SHORT).show();
		}
	}
}
