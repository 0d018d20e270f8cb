/*
 * When a wheel stops, resizes the day wheel to the chosen month if the year or month wheel moved.
 * It then rebuilds the date and shows it as yyyy-MM-dd, the same way the change listener does.
 */
package com.brisarix.lf.activitys;

import com.brisarix.lf.adapter.NumericWheelAdapter;
import com.brisarix.lf.view.OnWheelScrollListener;
import com.brisarix.lf.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class ShareTitleDateScrollListener implements OnWheelScrollListener {
	final ShareTitleActivity activity;

	ShareTitleDateScrollListener(ShareTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (wheel.equals(activity.yearWheel) || wheel.equals(activity.monthWheel)) {
			int curDayItem = activity.dayWheel.getCurrentItem();
			Calendar calendar = Calendar.getInstance();
			calendar.set(activity.yearWheel.getCurrentItem()+1970, activity.monthWheel.getCurrentItem(), 1);
			// The calendar is set to day 1 so getActualMaximum reads the chosen month's length;
			// February of a leap year gives 29, so the day items run 0 to 28.
			int n_dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			activity.dayWheel.setAdapter(new NumericWheelAdapter(1, n_dayCount));
			activity.dayWheel.setLabel("日");
			// A day past the new month's end is clamped to its last day; for example, day 31 (item
			// 30) moved into a 30-day month becomes item 29.
			if (curDayItem > n_dayCount - 1) {
				activity.dayWheel.setCurrentItem(n_dayCount - 1);
			}
		}
		Calendar cal = Calendar.getInstance();
		cal.set(activity.yearWheel.getCurrentItem()+1970, activity.monthWheel.getCurrentItem(),
				activity.dayWheel.getCurrentItem() + 1);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		activity.selectedTime = sdf.format(cal.getTimeInMillis());
		activity.dateShowText.setText(activity.selectedTime);
	}

}
