/*
 * Returns the tapped industry to the calling screen as result code 2006 and closes the picker,
 * putting the industry name under "expect" and its id under "industryId".
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ExpectItemClickListener implements AdapterView.OnItemClickListener {
	final Push_ExpectActivity activity;

	ExpectItemClickListener(Push_ExpectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.intent = new Intent();
		activity.intent.putExtra("expect", activity.industries[position]);
		// The id is the list position plus one, so the first row, position 0, sends id 1.
		activity.intent.putExtra("industryId", position + 1);
		activity.setResult(2006, activity.intent);
		activity.finish();
	}
}
