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
		if (wheel.equals(((ShareTitleActivity) activity).yearWheel) || wheel.equals(((ShareTitleActivity) activity).monthWheel)) {
			int curDayItem = ((ShareTitleActivity) activity).dayWheel.getCurrentItem();
			Calendar calendar = Calendar.getInstance();
			calendar.set(((ShareTitleActivity) activity).yearWheel.getCurrentItem()+1970, ((ShareTitleActivity) activity).monthWheel.getCurrentItem(), 1);
			int n_dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			((ShareTitleActivity) activity).dayWheel.setAdapter(new NumericWheelAdapter(1, n_dayCount));
			((ShareTitleActivity) activity).dayWheel.setLabel("日");
			if (curDayItem > n_dayCount - 1) {
				((ShareTitleActivity) activity).dayWheel.setCurrentItem(n_dayCount - 1);
			}
		}
		Calendar cal = Calendar.getInstance();
		cal.set(((ShareTitleActivity) activity).yearWheel.getCurrentItem()+1970, ((ShareTitleActivity) activity).monthWheel.getCurrentItem(),
				((ShareTitleActivity) activity).dayWheel.getCurrentItem() + 1);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		((ShareTitleActivity) activity).selectedTime = sdf.format(cal.getTimeInMillis());
		((ShareTitleActivity) activity).dateShowText.setText(((ShareTitleActivity) activity).selectedTime);
	}

}
