/*
 * Fills MyCollectActivity's saved-job list from a paged server reply, which fastjson parses into
 * JobResultInfo. Page 1 replaces the shared jobs list and later pages append to it. Both
 * pull-to-refresh indicators are reset at the end, whatever the outcome.
 */
package com.brisarix.lf.activitys;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.entity.JobResultInfo;

import java.util.List;

/**
 * 获得收藏列表的回调
 */
class CollectListCallback extends AjaxCallback<String> {
	
	final MyCollectActivity activity;
	
	CollectListCallback(MyCollectActivity activity){
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status){
		// The progress dialog is hidden only once. Clearing showLoading means later page loads
		// leave it alone.
		if(activity.showLoading){
			activity.progressDialog.hide();
			activity.showLoading = false;
		}
		if(json != null && !json.equals("")){
			
			JobResultInfo jobResultInfo = JSON.parseObject(json, JobResultInfo.class);
			int result = jobResultInfo.getResult();
			
			// Result values other than 0 and 1 fall through without changing the list or showing
			// the error layout.
			switch(result){
			case 0:
				//获取数据失败
				activity.showErrorLayout();
				break;
			case 1:
				//获取数据成功
				List<JobInfo> list = jobResultInfo.getCollect();
				if(list != null){
					
					activity.noMoreData = jobResultInfo.getLast();
					
					if(activity.pageIndex == 1){
						activity.jobs.clear();
					}
					
					activity.jobs.addAll(list);
					// The adapter receives the whole accumulated list, not just this page.
					activity.adapter.setData(activity.jobs);
					
				}else{
					activity.showErrorLayout();
				}
				break;
			}
			
		}else{
			activity.showErrorLayout();
		}
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
