/*
 * Loads job data for the map screen from a JSON reply parsed with fastjson. On result 1 the
 * last-page flag and the job list are stored on the activity. If that list is non-empty, overlay
 * markers are built, averageCenter is cleared, the map listener is registered, the user location
 * is shown, and the map pans to the first job. An empty list, result 0, or an empty reply each
 * toast an error, and other results do nothing.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.JobResultInfo;
import com.brisarix.lf.view.ToastHelper;

class PositionMapCallback extends AjaxCallback<String> {

	final PositionMapActivity activity;

	PositionMapCallback(final PositionMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(final String url, final String json,
			final AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		System.out.println("获取的职位信息为：" + json);
		if (json != null && !json.equals("")) {
			JobResultInfo jobResultInfo = JSON.parseObject(json,
					JobResultInfo.class);
			switch (jobResultInfo.getResult()) {
			case 1:
				activity.lastPage = jobResultInfo.getLast();

				activity.jobs = jobResultInfo.getJob();

				if (activity.jobs.size() > 0) {
					System.out.println("有数据");
					activity.buildOverlayItems();
					activity.averageCenter = false;
					activity.registerMapListener();
					activity.showMyLocation();
					// GeoPoint takes microdegrees, so each degree value is multiplied by 1e6 and
					// truncated: a latitude of 31.2304 becomes 31230400.
					activity.mapView.getController().animateTo(
							new GeoPoint((int) (activity.jobs.get(0)
									.getLatitude() * 1e6), (int) (activity.jobs
									.get(0).getLongitude() * 1e6)));
				} else {

					ToastHelper.makeToast(activity.context, false, 0,
							R.string.dow_msg_error, Toast.LENGTH_SHORT).show();
				}

				break;

			case 0:
				ToastHelper.makeToast(
						activity.context.getApplicationContext(), false, 0,
						R.string.get_data_failure, Toast.LENGTH_SHORT).show();
				break;
			}

		} else {
			ToastHelper.makeToast(activity.context.getApplicationContext(),
					false, 0, R.string.dow_msg_error, Toast.LENGTH_SHORT)
					.show();
		}

	}
}
