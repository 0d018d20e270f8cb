/*
 * Handles the server reply to a collect or uncollect request for one job in the quick search list.
 * The reply is parsed as a JSON object whose integer "result" field picks a toast. On success the
 * job at jobIndex in the activity's jobs list gets its collected flag set to 1 or 0, and the
 * adapter is told to redraw. The three flags fixed at construction decide which branch reads the
 * reply.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CollectResultCallback extends AjaxCallback<String> {

	final QuickSearchListActivity activity;

	/**
	 * When true, the reply is parsed but no toast is shown and no job changes.
	 */
	private final boolean isViewRecord;
	private final boolean isCollect;
	/**
	 * Position in activity.jobs of the job the request was for; the list is read with
	 * get(jobIndex) when the reply arrives, so that position must still hold the same job.
	 */
	private final int jobIndex;

	CollectResultCallback(QuickSearchListActivity activity, boolean isViewRecord,
			boolean isCollect, int jobIndex) {
		this.activity = activity;
		this.isViewRecord = isViewRecord;
		this.isCollect = isCollect;
		this.jobIndex = jobIndex;
	}

	@Override
	public void callback(String url, String result, AjaxStatus status) {
		handleCollectResult(url, result, status);
	}

	public void handleCollectResult(String url, String response,
			AjaxStatus status) {
		// A null or empty reply shows the generic data failure toast and changes no job.
		if (response != null && !response.equals("")) {
			try {
				JSONObject json = new JSONObject(response);
				// A missing or non-integer "result" throws JSONException, which is caught and only
				// printed, so no toast appears.
				int result = json.getInt("result");
				// Only collect and uncollect responses change state; a view record (check_add) reply
				// is ignored.
				if (!isViewRecord) {// 只点了其中一个
					if (isCollect) {
						// 0 means failure, 1 success and 2 already collected; any other value does
						// nothing.
						switch (result) {
						case 0:
							ToastHelper
									.makeToast(activity.context, false,
											0,
											R.string.collect_failure,
											Toast.LENGTH_SHORT).show();
							break;
						case 1:
							ToastHelper
									.makeToast(activity.context, true,
											0,
											R.string.collect_success,
											Toast.LENGTH_SHORT).show();
							
							activity.jobs.get(jobIndex).setIsCollected(1);
							activity.jobAdapter.notifyDataSetChanged();
							break;
						case 2:
							ToastHelper
									.makeToast(activity.context, false,
											0,
											R.string.collect_already,
											Toast.LENGTH_SHORT).show();
							break;
						default:
							break;
						}
					} else {
						// Uncollect replies have only the 0 and 1 cases; a 2 falls into default
						// and is ignored.
						switch (result) {
						case 0:
							ToastHelper
									.makeToast(activity.context, false,
											0,
											R.string.cancel_collect_failure,
											Toast.LENGTH_SHORT).show();
							break;
						case 1:
							ToastHelper
									.makeToast(activity.context, false,
											0,
											R.string.cancel_collect_success,
											Toast.LENGTH_SHORT).show();
							activity.jobs.get(jobIndex).setIsCollected(0);
							activity.jobAdapter.notifyDataSetChanged();
							
							break;
						default:
							break;
						}
					}
				} else {// 全选收藏
					switch (result) {
					default:
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastHelper.makeToast(activity.context, false,
					0, R.string.get_data_failure,
					Toast.LENGTH_SHORT).show();
		}

	}
}
