/*
 * Handles the server reply to a feedback submission. The loading dialog is hidden first. A JSON
 * body whose "result" is 1 shows a success toast and closes the activity. Any other result, an
 * unparseable body or a missing "result" field shows a failure toast instead. A null or empty body
 * shows a data-failure toast and leaves the screen open.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONObject;

class AboutUsFeedBackCallback extends AjaxCallback<String> {

	final AboutUs_FeedBackActivity activity;

	AboutUsFeedBackCallback(final AboutUs_FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(final String url, final String json,
			final AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		// Hidden before any branch, so the dialog closes on every path, including the exception
		// path.
		activity.loadingDialog.hide();
		if (json != null && !json.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.getInt("result") == 1) {
					ToastHelper.makeToast(activity.getApplicationContext(), true,
							0, R.string.operate_success, Toast.LENGTH_SHORT)
							.show();
					activity.finish();

				} else {
					ToastHelper.makeToast(activity.getApplicationContext(),
							false, 0, R.string.operate_failure,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// JSONException from a bad body or a missing "result" key lands here, as does any
				// other exception from the success branch.
				e.printStackTrace();
				ToastHelper.makeToast(activity.getApplicationContext(), false,
						0, R.string.operate_failure, Toast.LENGTH_SHORT).show();
			}
		} else {
			ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}
	}

}
