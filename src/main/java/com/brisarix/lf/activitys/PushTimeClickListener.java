/*
 * Returns the chosen push time to the caller as result code 2008, sending both the row index under
 * "pushTime" and the row's text under "pushString", then closes the picker.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PushTimeClickListener implements AdapterView.OnItemClickListener {
	final Push_TimeActivity activity;

	PushTimeClickListener(Push_TimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.intent = new Intent();
		// The index is sent as is, so the first row sends 0.
		activity.intent.putExtra("pushTime", position);

		activity.intent.putExtra("pushString", activity.pushTimeList.get(position));
		activity.setResult(2008, activity.intent);
		activity.finish();
	}
}
