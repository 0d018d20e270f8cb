/*
 * Handles one level of a drill-down profession list in Quick_ProfessionActivity. On result 1 with
 * a non-null career list, it shows the careers in the adapter. It also updates parentIdStack, the
 * stack of parent ids for the levels walked through, so it matches the level now shown.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.Resume_ProfessionInfo;
import com.brisarix.lf.view.ToastHelper;

class ProfessionLoadCallback extends AjaxCallback<String> {
	final Quick_ProfessionActivity activity;
	private final int parentId;
	private final boolean backNavigating;

	ProfessionLoadCallback(Quick_ProfessionActivity activity, int parentId,
			boolean backNavigating) {
		this.activity = activity;
		this.parentId = parentId;
		this.backNavigating = backNavigating;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleProfessionResult(url, json, status);
	}

	public void handleProfessionResult(String url, String json,
			AjaxStatus status) {
		activity.progressDialog.hide();
		if (json != null && !json.equals("")) {
			Resume_ProfessionInfo result = JSONObject.parseObject(json,
					Resume_ProfessionInfo.class);
			// The stack changes only after a successful load, so a failed or empty reply leaves it
			// as it was.
			if (result.getResult() == 1) {
				activity.careerList = result.getCareer();
				if (activity.careerList != null) {
					activity.adapter.setCareers(activity.careerList);
					// A forward load pushes parentId, a back load to the root (0) resets the stack
					// to [0], and any other back load pops the top entry. For example, stack [0,
					// 5, 12] going back to level 5 becomes [0, 5].
					if (parentId == 0) {
						if (!backNavigating) {
							activity.parentIdStack.add(parentId);
						} else {
							activity.parentIdStack.clear();
							activity.parentIdStack.add(parentId);
						}
					} else {
						if (!backNavigating) {
							activity.parentIdStack.add(parentId);
						} else {
							activity.parentIdStack
									.remove(activity.parentIdStack.size() - 1);
						}
					}
				}
			}
		} else {
			ToastHelper
					.makeToast(activity.getApplicationContext(), false,
							0, R.string.get_data_failure,
							Toast.LENGTH_SHORT).show();
		}
	}

}
