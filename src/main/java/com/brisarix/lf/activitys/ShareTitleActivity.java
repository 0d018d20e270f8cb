/*
 * Base activity for screens with a title bar and a wheel picker shown as an overlay window. During
 * setContentView, onContentChanged runs the subclass hooks findViews and setupTitleBar, so the
 * subclass's view fields are already set when its onCreate continues. showPicker adds a
 * full-screen translucent view to the WindowManager, wires the year/month/day wheels or the
 * hour/minute wheels, and slides the panel in. Tapping the overlay writes the chosen text into the
 * TextView given to showPicker and slides the panel out. The chosen duration in minutes is kept in
 * the static remindMinutes, where other activities can read it.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.adapter.NumericWheelAdapter;
import com.brisarix.lf.animation.SlideAnimation;
import com.brisarix.lf.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class ShareTitleActivity extends FragmentActivity {

	LinearLayout dateLayout;
	LinearLayout timeLayout;
	WindowManager windowManager;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView hourWheel;
	WheelView minuteWheel;
	View timeSelectView;
	View dateSelectView;
	TextView resultText;
	TextView dateShowText;
	String selectedTime;
	/**
	 * Private preferences file opened in onCreate, so subclasses can use it once super.onCreate
	 * has run.
	 */
	protected SharedPreferences preferences = null;
	
	/**
	 * Static, so it holds the last duration picked in any instance until something overwrites it:
	 * hours times 60 plus minutes.
	 */
	public static int remindMinutes=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("mobilec", MODE_PRIVATE);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		findViews();
		setupTitleBar();
	}

	protected abstract void setupTitleBar();

	protected abstract void findViews();

	protected void setTitleRes(int resId) {
		((TextView) findViewById(R.id.txt_title)).setText(resId);
	}

	protected void setTitleText(String text) {
		((TextView) findViewById(R.id.txt_title)).setText(text);
	}

	protected void showTitleButton(int resid) {
		Button btn = (Button) findViewById(R.id.btn_title);
		btn.setVisibility(View.VISIBLE);
		btn.setText(resid);
	}

	public void onBack(View view) {
		finish();
	}

	/** A picker still on screen when the activity goes is taken off the window with it. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// windowManager is always set before either picker field is assigned, because showPicker
		// fetches it first, so a non-null picker never meets a null windowManager here.
		for (View picker : new View[] { dateSelectView, timeSelectView }) {
			if (picker != null && picker.isAttachedToWindow()) {
				windowManager.removeView(picker);
			}
		}
	}
	
	/**
	 * 显示日期或时间选择器
	 * 
	 * @param txtView 显示选择结果的控件
	 * @param flag 1 为日期选择，其他为时间选择
	 */
	protected void showPicker(TextView txtView, int flag, int min) {
		// The overlay fills the parent and is not focusable, so key input keeps going to the
		// activity. It is translucent, so the screen behind stays visible.
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// Each call inflates a new view. The date overlay is added before its wheels are set up,
		// and the time overlay is added after.
		if (flag == 1) {
			dateSelectView = getLayoutInflater().inflate(
					R.layout.date_select_layout, null);
			windowManager.addView(dateSelectView, params);
			this.initPicker(dateSelectView, txtView, flag, min);
			slideInPicker(dateLayout);
		} else {
			timeSelectView = getLayoutInflater().inflate(
					R.layout.time_select_layout, null);
			this.initPicker(timeSelectView, txtView, flag, min);
			windowManager.addView(timeSelectView, params);
			slideInPicker(timeLayout);
		}

	}
	
	private void initPicker(View pickerView, TextView view, int flag, int min) {
		resultText = view;
		if (flag == 1) {
			yearWheel = (WheelView) pickerView.findViewById(R.id.reminds_year);
			// The wheel index is the year minus 1970, so 2000 sits at item 30.
			yearWheel.setAdapter(new NumericWheelAdapter(1970, 2223));
			yearWheel.setLabel("年");
			// 初始化时间
			final Calendar calendar = Calendar.getInstance();
			yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - 1970);
			dateShowText = (TextView) pickerView
					.findViewById(R.id.date_set_time_show);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
					Locale.getDefault());
			selectedTime = dateFormat.format(calendar.getTimeInMillis());
			dateShowText.setText(selectedTime);

			monthWheel = (WheelView) pickerView.findViewById(R.id.reminds_mouth);
			dayWheel = (WheelView) pickerView.findViewById(R.id.reminds_day);

			monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
			monthWheel.setLabel("月");
			monthWheel.setCyclic(true);

			// Calendar.MONTH counts from 0 and the adapter starts at 1, so index 0 shows 1. March
			// has MONTH 2 and lands on the value 3.
			monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));

			// The number of days comes from the current month's actual maximum, so in a 30-day
			// month the wheel shows 1 to 30. Index day-1 then selects today.
			dayWheel.setAdapter(new NumericWheelAdapter(1, calendar
					.getActualMaximum(Calendar.DAY_OF_MONTH)));
			dayWheel.setLabel("日");
			dayWheel.setCyclic(true);

			dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
			ShareTitleDateChangeListener dateChangeListener = new ShareTitleDateChangeListener(ShareTitleActivity.this);

			dateLayout = (LinearLayout) pickerView
					.findViewById(R.id.date_set_layout);
			dateLayout.setEnabled(false);
			pickerView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					resultText.setText(selectedTime);
					slideOutPicker(dateLayout, dateSelectView);
				}
			});
			yearWheel.addChangingListener(dateChangeListener);
			monthWheel.addChangingListener(dateChangeListener);
			dayWheel.addChangingListener(dateChangeListener);

			ShareTitleDateScrollListener scrollListener = new ShareTitleDateScrollListener(ShareTitleActivity.this);
			yearWheel.addScrollingListener(scrollListener);
			monthWheel.addScrollingListener(scrollListener);
			dayWheel.addScrollingListener(scrollListener);
		} else {
			hourWheel = (WheelView) pickerView.findViewById(R.id.reminds_hour);
			// The hours adapter starts at 0, so the wheel index equals the hour, from 0 to 5.
			hourWheel.setAdapter(new NumericWheelAdapter(0, 5));
			hourWheel.setLabel("小时");
			hourWheel.setCurrentItem(0);

			minuteWheel = (WheelView) pickerView
					.findViewById(R.id.reminds_minute);
			minuteWheel.setAdapter(new NumericWheelAdapter(1, 59));
			minuteWheel.setLabel("分钟");
			minuteWheel.setCyclic(true);
			// Minutes run from 1 to 59, so index 29 preselects 30 minutes.
			minuteWheel.setCurrentItem(29);

			ShareTitleTimeChangeListener timeChangeListener = new ShareTitleTimeChangeListener(ShareTitleActivity.this);

			timeLayout = (LinearLayout) pickerView
					.findViewById(R.id.time_set_layout);
			timeLayout.setEnabled(false);

			pickerView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int hour = hourWheel.getCurrentItem();
					int minute = minuteWheel.getCurrentItem();
					// The index is one below the minute value, because the minute adapter starts
					// at 1.
					minute++;
					// Example: hour index 2 and minute index 14 give 2*60+15 = 135 minutes and the
					// text "2小时15分钟". With hour 0, only the minutes are shown.
					if(hour==0){
						remindMinutes=minute;
						selectedTime = minute+"分钟";
					}else{
						remindMinutes=hour*60+minute;
						selectedTime = hour+"小时"+minute+"分钟";
					}
					resultText.setText(selectedTime);
					slideOutPicker(timeLayout, timeSelectView);
				}
			});
			hourWheel.addChangingListener(timeChangeListener);
			minuteWheel.addChangingListener(timeChangeListener);
			DurationWheelListener listener = new DurationWheelListener(
					ShareTitleActivity.this);
			hourWheel.addScrollingListener(listener);
			minuteWheel.addScrollingListener(listener);
		}
	}

	private void slideInPicker(LinearLayout layout) {
		// Stops any slide still running so the new one starts from a clean state.
		layout.clearAnimation();
		// Measures the panel at its unconstrained size before the animation is built, so a
		// measured size exists even though the freshly added view has not been laid out yet.
		layout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		Animation animation = new SlideAnimation(layout, 1);
		animation.setDuration(600);
		layout.startAnimation(animation);
	}
	
	private void slideOutPicker(LinearLayout layout, View view) {
		layout.clearAnimation();
		// The 0 here, against the 1 in slideInPicker, is the only difference between the two
		// slides. The listener receives the overlay view so it can act on it when the slide ends.
		Animation animation = new SlideAnimation(layout, 0);
		animation.setDuration(600);
		animation.setAnimationListener(new HidePickerAnimationListener(
				ShareTitleActivity.this, view));
		layout.startAnimation(animation);
	}
}
