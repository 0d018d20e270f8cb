/*
 * Loads a page of areas for the native place picker. The reply is parsed by fastjson into
 * Welcome_AreaResultInfo; result 1 appends its hot areas to the activity's areaList, clearing it
 * first for page 1, and hands the whole list to the adapter. Both refresh states are closed at the
 * end on every path, so pulling again works after a failure.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.PositionRePortResult_AreaInfo;
import com.brisarix.lf.entity.Welcome_AreaResultInfo;
import com.brisarix.lf.view.ToastHelper;

import java.util.List;

class NativePlaceListCallback extends AjaxCallback<String> {

	final Push_NativePlaceActivity activity;

	NativePlaceListCallback(Push_NativePlaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String result, AjaxStatus status) {
		handleAreaResult(url, result, status);
	}

	public void handleAreaResult(String url, String response, AjaxStatus status) {
		if (response != null && !response.equals("")) {
			Welcome_AreaResultInfo areaResultInfo = JSONObject.parseObject(
					response, Welcome_AreaResultInfo.class);
			// noMoreData is set before the result check, so even a result 0 reply updates it.
			activity.noMoreData = areaResultInfo.getLast();
			switch (areaResultInfo.getResult()) {
			case 0:
				ToastHelper
						.makeToast(
								activity,
								false,
								0,
								R.string.get_data_failure,
								Toast.LENGTH_SHORT).show();
				break;
			case 1:
				if (activity.page == 1) {
					activity.areaList.clear();
				}
				List<PositionRePortResult_AreaInfo> areaList = areaResultInfo
						.getHotarea();

				// Pages after the first add to the list: 20 areas from page 1 and 10 from page 2
				// give 30.
				activity.areaList.addAll(areaList);
				activity.areaAdapter.setAreas(activity.areaList);

				break;
			default:
				break;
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
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
