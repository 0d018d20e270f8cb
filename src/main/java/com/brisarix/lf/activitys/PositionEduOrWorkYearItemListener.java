/*
 * Turns a tap in the education or work-year list into the activity's result and closes it. The
 * activity's isEducation flag chooses which array the row is read from, which extras are set, and
 * which result code the caller receives: 2008 for education, 2009 for work years. The id sent back
 * is the row position plus one.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PositionEduOrWorkYearItemListener implements AdapterView.OnItemClickListener {
	final Position_EduOrWorkYearActivity activity;

	PositionEduOrWorkYearItemListener(
			final Position_EduOrWorkYearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.intent = new Intent();
		if (activity.isEducation) {
			activity.education = activity.educationItems[position];
			// Tapping the third row (position 2) sends educationId 3.
			activity.educationId = position + 1;// 从1开始的

			activity.intent.putExtra("education", activity.education);
			activity.intent.putExtra("educationId", activity.educationId);
			activity.setResult(2008, activity.intent);
		} else {
			activity.workYear = activity.workYearItems[position];

			activity.workYearId = position + 1;// 从1开始的
			activity.intent.putExtra("workYear", activity.workYear);
			activity.intent.putExtra("workYearId", activity.workYearId);
			activity.setResult(2009, activity.intent);

		}
		activity.finish();

	}

}
