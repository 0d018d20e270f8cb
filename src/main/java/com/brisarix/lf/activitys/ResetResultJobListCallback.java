/*
 * Handles one page of the job list for Reset_resultListActivity. It hides the loading dialog once
 * and parses JobResultInfo. On result 1 it records whether the last page was reached and adds the
 * jobs, clearing the list first for page 1. When page 1 fails or comes back empty, it restores the
 * prompt state: attention button shown, reset button hidden, first prompt text, and the refresh
 * image in place of the list. Both pull-to-refresh ends are closed at the end of every call.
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

class ResetResultJobListCallback extends AjaxCallback<String> {

	final Reset_resultListActivity activity;

	ResetResultJobListCallback(Reset_resultListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {

		handleJobListResult(url, json, status);
	}

	public void handleJobListResult(String url, String json, AjaxStatus status) {

		// showLoading is reset so a later page's reply does not hide the dialog again.
		if (activity.showLoading) {
			activity.loadingDialog.hide();
			activity.showLoading = false;
		}
		if (json != null && !json.equals("")) {

			JobResultInfo jobResultInfo = JSON.parseObject(json, JobResultInfo.class);
			switch (jobResultInfo.getResult()) {
			// On pages after the first, result 0 leaves the jobs already shown in place and only
			// shows the toast.
			case 0:
				if (activity.startPage == 1) {
					activity.attentionButton.setVisibility(View.VISIBLE);
					activity.attentionResetButton.setVisibility(View.GONE);
					activity.dreamPromptView.setText(activity
							.getString(R.string.main_prompt));
					activity.refreshImage.setVisibility(View.VISIBLE);
					activity.refreshView.setVisibility(View.GONE);
				}
				ToastHelper.makeToast(
						activity.context.getApplicationContext(), false, 0,
						R.string.get_data_failure, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				List<JobInfo> jobInfos = jobResultInfo.getJob();
				// pageEnd is taken from the reply even when the page holds no jobs.
				activity.pageEnd = jobResultInfo.getLast();
				if (jobInfos.size() > 0) {
					activity.attentionButton.setVisibility(View.GONE);
					activity.attentionResetButton.setVisibility(View.VISIBLE);
					activity.dreamPromptView.setText(activity
							.getString(R.string.main_prompt2));
					// Page 1 replaces the list and later pages append, so jobs holds pages 1
					// through startPage in order; for example, 10 jobs from page 1 plus 10 from
					// page 2 give 20 rows.
					if (activity.startPage == 1) {
						activity.jobs.clear();
					}
					activity.jobs.addAll(jobInfos);
					activity.jobAdapter.setData(activity.jobs,
							AppUtils.isLogin);
				} else {
					// An empty page after the first changes nothing on screen.
					if (activity.startPage == 1) {
						ToastHelper.makeToast(activity.context, false,
								0, R.string.dow_msg_error,
								Toast.LENGTH_SHORT).show();
						activity.refreshImage.setVisibility(View.VISIBLE);
						activity.refreshView.setVisibility(View.GONE);
						activity.dreamPromptView.setText(activity
								.getString(R.string.main_prompt));
						activity.attentionButton.setVisibility(View.VISIBLE);
						activity.attentionResetButton
								.setVisibility(View.GONE);
					}
				}
				break;
			}

		} else {
			if (activity.startPage == 1) {
				activity.dreamPromptView.setText(activity
						.getString(R.string.main_prompt));
				activity.attentionButton.setVisibility(View.VISIBLE);
				activity.attentionResetButton.setVisibility(View.GONE);
				activity.refreshImage.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
				ToastHelper.makeToast(
						activity.context.getApplicationContext(), false, 0,
						R.string.dow_msg_error, Toast.LENGTH_SHORT).show();
			}
		}
		// Header and footer completion are both called whatever the outcome, so neither refresh
		// indicator is left running.
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
