/*
 * Handles the server reply to removing a job from MyCollectActivity's saved list. It reads the
 * integer result field and shows a toast. On success it deletes the job at the stored position
 * from the activity's shared jobs list and refreshes the adapter.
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
 * 取消收藏回调
 */
class CancelCollectCallback extends AjaxCallback<String> {

	final MyCollectActivity activity;
	/**
	 * Index into activity.jobs captured when the request was made. The reply removes whatever
	 * entry sits at this index when it arrives.
	 */
	private final int position;
	
	CancelCollectCallback(MyCollectActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		
		// A null or empty body skips parsing and shows a generic data failure toast. Malformed
		// JSON or a missing result field is only logged.
		if(json != null && !json.equals("")){
			try {
				JSONObject object = new JSONObject(json);
				int result = object.getInt("result");
				switch (result) {
				case 0:
					//失败
					ToastHelper.makeToast(activity.context,false,0,R.string.cancel_collect_failure,Toast.LENGTH_SHORT).show();
					break;
				case 1:
					//成功
					ToastHelper.makeToast(activity.context,false,0,R.string.cancel_collect_success,Toast.LENGTH_SHORT).show();
					activity.jobs.remove(position);
					// When the removal leaves the list empty, the activity switches to its error
					// layout before the adapter is notified.
					if(activity.jobs.size() == 0){
						activity.showErrorLayout();
					}
					activity.adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			ToastHelper.makeToast(activity.context.getApplicationContext(),false,0,R.string.get_data_failure,Toast.LENGTH_SHORT).show();
		}
		
	}

}
