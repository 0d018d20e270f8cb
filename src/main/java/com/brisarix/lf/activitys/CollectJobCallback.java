/*
 * Handles the reply to a collect or uncollect request for one job row in Reset_resultListActivity.
 * The constructor fixes the row, as an index into activity.jobs, and the action. The handler reads
 * the integer "result" field and shows a toast for it. On success it flips the row's collected
 * flag and has the job adapter redraw. A null or empty reply shows a data-failure toast.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CollectJobCallback extends AjaxCallback<String> {
	final Reset_resultListActivity activity;
	private final boolean isViewRecord;
	private final boolean collect;
	/**
	 * Index into activity.jobs, read only when the reply arrives, so it must still point at the
	 * same job by then.
	 */
	private final int position;

	CollectJobCallback(Reset_resultListActivity activity, boolean isViewRecord,
			boolean collect, int position) {
		this.activity = activity;
		this.isViewRecord = isViewRecord;
		this.collect = collect;
		this.position = position;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleCollectResult(url, json, status);
	}

	public void handleCollectResult(String url, String json, AjaxStatus status) {
		if (json != null && !json.equals("")) {
			try {
				JSONObject response = new JSONObject(json);
				// getInt throws JSONException if "result" is missing or not numeric; the catch
				// below only logs it, and no toast is shown.
				int result = response.getInt("result");
				if (!isViewRecord) {
					if (collect) {
						// For collecting, 0 means failure, 1 success (the row is marked 1) and 2
						// already collected; any other code does nothing.
						switch (result) {
						case 0:
							ToastHelper.makeToast(
									activity.context,
									false,
									0,
									R.string.collect_failure,
									Toast.LENGTH_SHORT).show();
							break;
						case 1:
							ToastHelper.makeToast(
									activity.context, true,
									0, R.string.collect_success,
									Toast.LENGTH_SHORT).show();
							activity.jobs.get(position).setIsCollected(1);
							activity.jobAdapter.notifyDataSetChanged();
							break;
						case 2:
							ToastHelper.makeToast(activity.context,
									false, 0,
									R.string.collect_already,
									Toast.LENGTH_SHORT).show();
							break;
						}

					} else {
						// For cancelling, only 0 and 1 are handled, and success marks the row 0;
						// other codes give no feedback.
						switch (result) {
						case 0:
							ToastHelper.makeToast(
									activity.context,
									false,
									0,
									R.string.cancel_collect_failure,
									Toast.LENGTH_SHORT).show();
							break;
						case 1:
							ToastHelper.makeToast(
									activity.context, false,
									0,
									R.string.cancel_collect_success,
									Toast.LENGTH_SHORT).show();
							activity.jobs.get(position).setIsCollected(0);
							activity.jobAdapter.notifyDataSetChanged();
							break;
						}

					}
				} else {
					switch (result) {
					case 0:

						break;
					case 1:

						break;
					case 2:

						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastHelper.makeToast(activity.context, false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}

	}

}
