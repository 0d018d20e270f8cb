/*
 * Ends RegisterActivity once the reply arrives: whatever the reply holds, parse errors included,
 * it sets result code 2001 and finishes.
 */
package com.brisarix.lf.activitys;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class RegisterFinishCallback extends AjaxCallback<String> {
	final RegisterActivity activity;

	RegisterFinishCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {

		handleResultAndFinish(url, json, status);
	}

	public void handleResultAndFinish(String url, String json,
			AjaxStatus status) {
		// Parse failures are only logged, and control still reaches setResult and finish.
		if (json != null && !json.equals("")) {
			try {
				JSONObject command = new JSONObject(json);
				command.getInt("result");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.setResult(2001);
		activity.finish();

	}

}
