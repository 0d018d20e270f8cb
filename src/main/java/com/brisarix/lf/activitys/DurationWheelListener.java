/*
 * When either wheel stops scrolling, turns the hour and minute wheel positions into a reminder
 * length. The total minutes go to a static field shared by every ShareTitleActivity, and a text
 * label goes to this activity.
 */
package com.brisarix.lf.activitys;

import com.brisarix.lf.view.OnWheelScrollListener;
import com.brisarix.lf.view.WheelView;

/**
 * 时分钟滚轮监听器
 * 
 */
class DurationWheelListener implements OnWheelScrollListener {
	final ShareTitleActivity activity;

	DurationWheelListener(ShareTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int startHour = activity.hourWheel.getCurrentItem();
		int startMinute = activity.minuteWheel.getCurrentItem();

		// Wheel indices are used directly as hours and minutes. For example, hour 2 and minute 15
		// give 135 minutes. A zero hour leaves the hour part out of the label.
		if (startHour == 0) {
			ShareTitleActivity.remindMinutes = startMinute;
			activity.selectedTime = startMinute + "分钟";
		} else {
			ShareTitleActivity.remindMinutes = startHour * 60 + startMinute;
			activity.selectedTime = startHour + "小时" + startMinute + "分钟";
		}
	}

}
