/*
 * Processes the server reply to cancelling one job in the activity's list. Result 0 toasts a
 * failure. Result 1 toasts success, removes the matching entries from the shared jobs list, shows
 * the error layout if the list is now empty, and refreshes the adapter. Other result values do
 * nothing, a parse error is only logged, and an empty or null reply toasts a data failure.
 */
package com.brisarix.lf.activitys;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the cancel response for the given job.
 */
class PositionLookCancelCallback extends AjaxCallback<String> {

	final PositionLookActivity activity;
	/**
	 * Only the link of this job is used, to find the list entries to remove.
	 */
	private final JobInfo job;

	PositionLookCancelCallback(final PositionLookActivity activity,
			final JobInfo job) {
		this.activity = activity;
		this.job = job;
	}

	@Override
	public void callback(final String url, final String json,
			final AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		if (json != null && !json.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				switch (jsonObject.getInt("result")) {
				case 0:
					ToastHelper.makeToast(activity.context, false, 0,
							R.string.cancel_check_failure, Toast.LENGTH_SHORT)
							.show();
					break;
				case 1:
					ToastHelper.makeToast(activity.context, false, 0,
							R.string.cancel_check_success, Toast.LENGTH_SHORT)
							.show();
					// Removes the deleted job by its link, wherever the list holds it when the
					// reply arrives.
					activity.jobs.removeIf(j -> TextUtils.equals(j.getJobLink(), job.getJobLink()));
					// Checked after removal, so deleting the last job swaps in the error layout.
					if (activity.jobs.size() == 0) {
						activity.showErrorLayout();
					}

					// Must follow removeIf so the adapter redraws without the removed rows.
					// TextUtils.equals treats two null links as equal, so a null link matches
					// every entry whose link is also null.
					activity.jobAdapter.notifyDataSetChanged();
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			ToastHelper.makeToast(activity.context.getApplicationContext(),
					false, 0, R.string.get_data_failure, Toast.LENGTH_SHORT)
					.show();
		}

	}

}
