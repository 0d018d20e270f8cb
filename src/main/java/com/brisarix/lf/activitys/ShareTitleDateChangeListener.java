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
		cal.set(((ShareTitleActivity) activity).yearWheel.getCurrentItem()+1970, ((ShareTitleActivity) activity).monthWheel.getCurrentItem(),
				((ShareTitleActivity) activity).dayWheel.getCurrentItem() + 1);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		((ShareTitleActivity) activity).selectedTime = sdf.format(cal.getTimeInMillis());
		((ShareTitleActivity) activity).dateShowText.setText(((ShareTitleActivity) activity).selectedTime);
	}

}
