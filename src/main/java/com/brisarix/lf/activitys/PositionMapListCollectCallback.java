/*
 * Handles the reply to one of three requests from the map job list, chosen by the flags given at
 * construction: a view record, a collect, or a cancel-collect for the job at a fixed list
 * position. For a collect, result 1 marks that entry collected (1) and refreshes the adapter,
 * while 0 and 2 only toast. For a cancel, result 1 marks it uncollected (0) and refreshes, while 0
 * only toasts. Parse errors are logged, and an empty reply toasts a data failure.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PositionMapListCollectCallback extends AjaxCallback<String> {

	final PositionMapListActivity activity;
	/**
	 * Index into activity.mapInfos; it must still point at the same entry when the reply arrives.
	 */
	private final int position;
	/**
	 * When true, this flag overrides isCollect, which is then never read.
	 */
	private final boolean isViewRecord;
	private final boolean isCollect;

	PositionMapListCollectCallback(final PositionMapListActivity activity,
			final boolean isViewRecord, final boolean isCollect, final int position) {
		this.activity = activity;
		this.isViewRecord = isViewRecord;
		this.isCollect = isCollect;
		this.position = position;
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
				int result = jsonObject.getInt("result");

				// A view record (check_add) reply is only parsed and gives no feedback.
				if (!isViewRecord) {
					if (isCollect) {
						switch (result) {
						case 0:
							ToastHelper
									.makeToast(activity.context, false, 0,
											R.string.collect_failure,
											Toast.LENGTH_SHORT).show();
							break;
						case 1:
							ToastHelper
									.makeToast(activity.context, true, 0,
											R.string.collect_success,
											Toast.LENGTH_SHORT).show();
							// The flag is set locally, so the row updates without reloading the
							// list.
							activity.mapInfos.get(position).setIsCollected(1);
							activity.adapter.notifyDataSetChanged();

							break;
						// The collected flag is left unchanged here; only a toast is shown.
						case 2:
							ToastHelper.makeToast(activity.context, false, 0,
									R.string.collect_already, Toast.LENGTH_SHORT).show();
							break;

						}
					} else {
						switch (result) {
						case 0:
							ToastHelper.makeToast(activity.context, false, 0,
									R.string.cancel_collect_failure,
									Toast.LENGTH_SHORT).show();
							break;
						case 1:
							ToastHelper.makeToast(activity.context, false, 0,
									R.string.cancel_collect_success,
									Toast.LENGTH_SHORT).show();
							activity.mapInfos.get(position).setIsCollected(0);
							activity.adapter.notifyDataSetChanged();
							break;

						}
					}

				} else {
					switch (result) {
					default:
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
