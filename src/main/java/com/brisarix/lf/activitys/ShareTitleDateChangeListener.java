/*
 * Whenever a date wheel moves, rebuilds the date from the year, month and day wheels and shows it
 * as yyyy-MM-dd in selectedTime and dateShowText.
 */
package com.brisarix.lf.activitys;

import com.brisarix.lf.view.OnWheelChangedListener;
import com.brisarix.lf.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class ShareTitleDateChangeListener implements OnWheelChangedListener {
	final ShareTitleActivity activity;

	ShareTitleDateChangeListener(ShareTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar cal = Calendar.getInstance();
		// Year item 0 is 1970, month items start at 0 like Calendar months, and day item 0 is day
		// 1; items (30, 11, 30) give year 2000, December, day 31.
		cal.set(activity.yearWheel.getCurrentItem()+1970, activity.monthWheel.getCurrentItem(),
				activity.dayWheel.getCurrentItem() + 1);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		activity.selectedTime = sdf.format(cal.getTimeInMillis());
		activity.dateShowText.setText(activity.selectedTime);
	}

}
