/*
 * Handles the reply to saving or unsaving a job from MainActivity's job list. The isCollect flag
 * picks which result table is read. For saving, 0, 1 and 2 map to failure, success and
 * already-saved toasts; for unsaving, 0 and 1 map to failure and success. On success the job at
 * the stored position gets its collected flag set to 1 or 0 and the adapter is redrawn. When
 * isViewRecord is true, the result is parsed but nothing changes.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏、取消收藏职位回调
 */
class JobCollectCallback extends AjaxCallback<String> {

	final MainActivity activity;
	private final boolean isViewRecord;
	/**
	 * True for a save request and false for an unsave; it decides which switch reads the result.
	 */
	private final boolean isCollect;
	/**
	 * Index into activity.jobs of the job that was acted on, used to update its collected flag on
	 * success.
	 */
	private final int position;
	
	JobCollectCallback(MainActivity activity, boolean isViewRecord, boolean isCollect, int position){
		this.activity = activity;
		this.isViewRecord = isViewRecord;
		this.isCollect = isCollect;
		this.position = position;
	}
	
	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		
		// Null and empty bodies are checked separately, but both end in the same data failure
		// toast.
		if(json != null){
			if(!json.equals("")){
				try {
					JSONObject object = new JSONObject(json);
					int result = object.getInt("result");
					// With isViewRecord set, a parsed result triggers no toast and no list change.
					// Only a parse error still shows a toast.
					if(!isViewRecord){
						if(isCollect){
							switch (result) {
							case 0:
								//收藏失败
								ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.collect_failure,Toast.LENGTH_SHORT).show();
								break;
							case 1:
								//收藏成功
								ToastHelper.makeToast(activity.getActivity().getApplicationContext(),true,0,R.string.collect_success,Toast.LENGTH_SHORT).show();
								// The flag is changed in place on the local job, so the row shows
								// its new saved state once the adapter is notified.
								activity.jobs.get(position).setIsCollected(1);
								activity.jobAdapter.notifyDataSetChanged();
								break;
							case 2:
								//已收藏
								ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.collect_already,Toast.LENGTH_SHORT).show();
								break;
							default:
								break;
							}
						}else{
							switch (result) {
							case 0:
								//取消收藏失败
								ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.cancel_collect_failure,Toast.LENGTH_SHORT).show();
								break;
							case 1:
								//取消收藏成功
								ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.cancel_collect_success,Toast.LENGTH_SHORT).show();
								activity.jobs.get(position).setIsCollected(0);
								activity.jobAdapter.notifyDataSetChanged();
								break;
							default:
								break;
							}
						}
					}
					
				} catch (JSONException e) {
					// A missing result field or malformed JSON is logged and reported as a data
					// failure.
					e.printStackTrace();
					ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.get_data_failure,Toast.LENGTH_SHORT).show();
				}
			}else{
				ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.get_data_failure,Toast.LENGTH_SHORT).show();
			}
		}else{
			ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.get_data_failure,Toast.LENGTH_SHORT).show();
		}
		
	}

}
