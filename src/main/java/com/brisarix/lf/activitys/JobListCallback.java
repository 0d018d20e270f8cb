/*
 * Handles one page of the quick search job list. The reply is mapped by fastjson to a
 * JobResultInfo; on result 1 its jobs are appended to the activity's shared jobs list, which is
 * first cleared when page is 1, and the adapter gets the whole list. For page 1, a failure or an
 * empty list hides the pull-to-refresh view and shows a refresh image instead. Header and footer
 * refresh states are both closed at the end, so either gesture can fire again.
 */
package com.brisarix.lf.activitys;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.entity.JobResultInfo;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

import java.util.List;

class JobListCallback extends AjaxCallback<String> {

	final QuickSearchListActivity activity;

	JobListCallback(QuickSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String result, AjaxStatus status) {
		handleJobList(url, result, status);
	}

	public void handleJobList(String url, String response, AjaxStatus status) {
		// showLoading makes the dialog hide only once, for the request that showed it.
		if (activity.showLoading) {
			activity.loadingDialog.hide();
			activity.showLoading = false;
		}
		if (response != null && !response.equals("")) {
			JobResultInfo jobResultInfo = JSON.parseObject(response,
					JobResultInfo.class);
			switch (jobResultInfo.getResult()) {
			case 0:
				if (activity.page == 1) {
					activity.refreshImage.setVisibility(View.VISIBLE);
					activity.refreshView.setVisibility(View.GONE);
				}
				ToastHelper
						.makeToast(
								activity.context.getApplicationContext(),
								false,
								0,
								R.string.get_data_failure,
								Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				// Stored before the size check, so an empty page still records whether more pages
				// exist.
				activity.noMoreData = jobResultInfo.getLast();// 无更多数据
				List<JobInfo> jobInfos = jobResultInfo.getJob();
				if (jobInfos.size() > 0) {
					if (activity.page == 1) {// 清空数据重新加载
						activity.jobs.clear();
					}
					// Pages after the first are appended: a first page of 10 and a second of 10
					// leave 20 jobs in the list.
					activity.jobs.addAll(jobInfos);
					// The current login state is passed to the adapter each time the list changes.
					activity.jobAdapter.setData(activity.jobs,
							AppUtils.isLogin);

				} else {
					// Later pages that come back empty leave the list and the views as they are,
					// with no toast.
					if (activity.page == 1) {
						activity.refreshImage.setVisibility(View.VISIBLE);
						activity.refreshView.setVisibility(View.GONE);
						ToastHelper.makeToast(activity.context, false,
								0, R.string.dow_msg_error,
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
		} else {
			// A null or empty reply on a later page shows nothing and keeps the jobs already
			// loaded.
			if (activity.page == 1) {
				activity.refreshImage.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
				ToastHelper
						.makeToast(
								activity.context.getApplicationContext(),
								false,
								0,
								R.string.dow_msg_error,
								Toast.LENGTH_SHORT)
						.show();
			}
		}

		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
