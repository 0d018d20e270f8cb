/*
 * Loads the dream list for MenuLeft_MyPositionDreamListActivity from a reply parsed into
 * DreamListResultInfo. Result 1 with a non-null dream list replaces activity.dreamList and hands
 * it to the adapter. Result 0, a missing list, or an empty or null body shows the error state.
 */
package com.brisarix.lf.activitys;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.entity.DreamListResultInfo;

class DreamListCallback extends AjaxCallback<String> {

	final MenuLeft_MyPositionDreamListActivity activity;
	
	DreamListCallback(MenuLeft_MyPositionDreamListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		
		// The loading dialog is hidden only by the first reply that finds showLoading set.
		if(activity.showLoading){
			activity.loadingDialog.hide();
			activity.showLoading = false;
		}
		
		System.out.println("sss"+json);
		if(json != null && !json.equals("")){
			
			DreamListResultInfo dreamListResultInfo = JSONObject.parseObject(json, DreamListResultInfo.class);
			int result = dreamListResultInfo.getResult();
			
			// Results other than 0 and 1 leave the screen unchanged.
			switch (result) {
			case 0:
				//获取数据失败
				activity.showErrorData();
				break;
			case 1:
				//获取数据成功
				if(dreamListResultInfo.getDream() != null){
					
					activity.dreamList = dreamListResultInfo.getDream();
					activity.dreamListAdapter.setDreamList(activity.dreamList);
					
				}else{
					activity.showErrorData();
				}
				break;
			}
			
		}else{
			activity.showErrorData();
		}
	}

}
