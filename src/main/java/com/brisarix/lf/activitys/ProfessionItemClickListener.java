/*
 * When a list item is tapped, takes the suggestion at that position and returns it to the caller
 * under the "profeesion" extra with result code 2007. It then closes the picker.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 意向职位项点击监听器
 * 
 */
class ProfessionItemClickListener implements AdapterView.OnItemClickListener {
	final Welcome_ProfessionActivity activity;

	ProfessionItemClickListener(Welcome_ProfessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.suggestions, so the clicked list must show that list in the
		// same order.
		activity.selectedProfession = activity.suggestions.get(position);
		activity.resultIntent = new Intent();
		activity.resultIntent.putExtra("profeesion", activity.selectedProfession);
		activity.setResult(2007, activity.resultIntent);
		activity.finish();
	}

}
