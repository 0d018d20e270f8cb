/*
 * Handles one page of the job list for PositionLookActivity. It hides the loading dialog once,
 * parses the reply into JobResultInfo, and on success replaces or extends the activity's job list
 * before pushing it to the adapter. An empty reply, result 0 or a missing list shows the error
 * layout. Both refresh indicators are completed on every path.
 */
package com.brisarix.lf.activitys;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.entity.JobResultInfo;

import java.util.List;

class PositionLookCallback extends AjaxCallback<String> {

	final PositionLookActivity activity;
	
	PositionLookCallback(PositionLookActivity activity){
		this.activity = activity;		
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		if (activity.showLoading) {
			activity.loadingDialog.hide();
			activity.showLoading = false;
		}

		// 返回数据为空
		if (json == null || json.equals("")) {
			activity.showErrorLayout();
		} else {
			// 转换json数据
			JobResultInfo result = JSON.parseObject(json, JobResultInfo.class);

			// A result code other than 0 or 1 leaves the list and the layouts unchanged.
			switch (result.getResult()) {
			case 0:
				activity.showErrorLayout();
				break;

			case 1:
				List<JobInfo> jobInfos = result.getCheck();
				if (jobInfos == null) {
					activity.showErrorLayout();
				} else {
					// noMoreData is stored from the server's last-page marker so load-more can stop.
					activity.noMoreData = result.getLast();

					// Page 1 is a fresh load or a pull-to-refresh, so old jobs are dropped. Later
					// pages are appended to what is already shown.
					if (activity.page == 1) {
						activity.jobs.clear();						
					}

					activity.jobs.addAll(jobInfos);
					activity.errorLayout.setVisibility(View.GONE);
					activity.refreshView.setVisibility(View.VISIBLE);

					activity.jobAdapter.setData(activity.jobs);
				}
				break;
			}
		}

		// Both the header and the footer are completed whatever the outcome, so neither pull
		// indicator stays spinning after an error.
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
