/*
 * Turns the hour and minute wheels into a reminder length, stored as total minutes in the static
 * remindMinutes and as a label in selectedTime.
 */
package com.brisarix.lf.activitys;

import com.brisarix.lf.view.OnWheelChangedListener;
import com.brisarix.lf.view.WheelView;

class ShareTitleTimeChangeListener implements OnWheelChangedListener {
	final ShareTitleActivity activity;

	ShareTitleTimeChangeListener(ShareTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		int currentHour = activity.hourWheel.getCurrentItem();
		int currentMinute = activity.minuteWheel.getCurrentItem();
		// With hour 0 the label leaves out hours; hour 1 and minute 30 give 90 minutes and the
		// label "1小时30分钟".
		if (currentHour == 0) {
			ShareTitleActivity.remindMinutes = currentMinute;
			activity.selectedTime = currentMinute + "分钟";
		} else {
			ShareTitleActivity.remindMinutes = currentHour * 60
					+ currentMinute;
			activity.selectedTime = currentHour + "小时" + currentMinute
					+ "分钟";
		}
	}
}
