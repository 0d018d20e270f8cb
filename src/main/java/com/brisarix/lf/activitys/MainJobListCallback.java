/*
 * Shows MainActivity's paged job list from a reply parsed into JobResultInfo. Every reply hides
 * the no-network layout, hides the loading dialog once, and ends by resetting both refresh
 * indicators. Page 1 replaces the shared jobs list and decides between the list view and the
 * no-data layout; later pages only append. The isLoggedIn flag given at request time decides
 * whether the attention buttons are shown.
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

/**
 * 职位列表回调
 */
class MainJobListCallback extends AjaxCallback<String> {

	final MainActivity activity;
	/**
	 * Login state captured when the request was made. The button logic uses it, while the adapter
	 * gets the current AppUtils.isLogin.
	 */
	private final boolean isLoggedIn;
	
	MainJobListCallback(MainActivity activity, boolean isLoggedIn){
		this.activity = activity;
		this.isLoggedIn = isLoggedIn;
	}
	
	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {

		System.out.println("主页获取数据返回>>>>>>>>>>>>>" + json);
		
		activity.noNetworkLayout.setVisibility(View.GONE);
		
		if(activity.showLoading){
			activity.loadingDialog.hide();
			activity.showLoading = false;
		}
		
		if(json != null && !json.equals("")){
			
			JobResultInfo jobResultInfo;
			try {
				// Falling back to a fresh object instead of rethrowing means the refresh
				// indicators at the end of the method are still reset.
				jobResultInfo = JSON.parseObject(json,JobResultInfo.class);
			} catch (com.alibaba.fastjson.JSONException e) {
				jobResultInfo = new JobResultInfo();// result 0: handled as a failed load
			}
			int result = jobResultInfo.getResult();
			
			switch(result){
			case 0:
				//获取数据失败
				if(activity.pageIndex == 1){
					activity.refreshView.setVisibility(View.GONE);
					activity.noDataLayout.setVisibility(View.VISIBLE);
					if(isLoggedIn){
						activity.attentionButton.setVisibility(View.GONE);
					}else{
						activity.attentionButton.setVisibility(View.VISIBLE);
					}
				}
				ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.get_data_failure,Toast.LENGTH_SHORT).show();
				break;
				
			case 1:
				//获取数据成功
				List<JobInfo> list = jobResultInfo.getJob();
				// dreamId and the last-page flag are stored before the list is checked, so they
				// update even when the page is empty.
				activity.dreamId  = jobResultInfo.getDreamId();
				activity.endOfData = jobResultInfo.getLast();
				if(list.size()>0){
					
					// The popup appears only for a non-empty page, only when visitCount is 1, and
					// only if it has not been shown yet.
					if(activity.visitCount == 1 && !activity.popupShown){
						activity.showPopupWindow();
					}
					
					if(activity.pageIndex == 1){
						activity.jobs.clear();
						activity.refreshView.setVisibility(View.VISIBLE);
						activity.noDataLayout.setVisibility(View.GONE);
						if(isLoggedIn){
							activity.titleAttentionButton.setVisibility(View.GONE);
							if(jobResultInfo.getDreamName()!=null){
								activity.positionText.setText(jobResultInfo.getDreamName());
							}
						}else{
							activity.titleAttentionButton.setVisibility(View.VISIBLE);
						}
						
					}
					
					activity.jobs.addAll(list);
					activity.jobAdapter.setData(activity.jobs,AppUtils.isLogin);
					
				}else{
					if(activity.pageIndex == 1){
						activity.refreshView.setVisibility(View.GONE);
						activity.noDataLayout.setVisibility(View.VISIBLE);
						// For an empty first page, the prompt text shows the dream name from the
						// reply.
						activity.promptText.setText(jobResultInfo.getDreamName());
						if(isLoggedIn){
							activity.attentionButton.setVisibility(View.GONE);
						}else{
							activity.attentionButton.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
			}
			
		}else{
			// A null or empty body changes the layout only on page 1 and shows no toast.
			if(activity.pageIndex == 1){
				activity.refreshView.setVisibility(View.GONE);
				activity.noDataLayout.setVisibility(View.VISIBLE);
				if(isLoggedIn){
					activity.attentionButton.setVisibility(View.GONE);
				}else{
					activity.attentionButton.setVisibility(View.VISIBLE);
				}
			}
		}
		
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}

}
