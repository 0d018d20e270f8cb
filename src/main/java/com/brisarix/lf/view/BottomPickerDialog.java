/*
 * Shows a list dialog offering either education levels (selectType 1) or work-year ranges (any
 * other value), fixed at construction. onCreate binds the list to one array, routes item taps to
 * SelectDialogItemClickListener, which reads callback, selectType and both arrays directly, and
 * plays a 600 ms entry slide. The complete button plays the matching exit slide with
 * ExitAnimationListener attached. setCallback must be called before a tap, since taps with no
 * callback are ignored.
 */
package com.brisarix.lf.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brisarix.lf.R;
import com.brisarix.lf.adapter.EduOrWorkYearAdapter;
import com.brisarix.lf.animation.SlideAnimation;
import com.brisarix.lf.callback.ValueListener;

/**
 * 文化水平、工作选择底部弹出选择框
 */

public class BottomPickerDialog extends Dialog {
	private Context context;
	private Button completeButton;
	private LinearLayout commonLayout;
	private EduOrWorkYearAdapter adapter;
	private ListView listView;
	ValueListener callback;
	/**
	 * Array positions are reported back 1-based, so "本科" at index 4 is sent as 5.
	 */
	String educationLevels[] = { "高中以下", "高中", "中专/技校", "大专", "本科", "硕士", "博士",
			"MBA/EMBA" };
	String workYears[] = { "应届毕业生", "0-2年", "3-5年", "6-7年", "8-10年", "11-15年" };
	int selectType;

	public BottomPickerDialog(Context context, int theme, int selectType) {
		super(context, theme);
		this.context = context;
		this.selectType = selectType;
	}

	public void setCallback(ValueListener callback) {
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_select_layout);

		commonLayout =  findViewById(R.id.liner_common);
		listView =  findViewById(R.id.list_common_data);
		completeButton =  findViewById(R.id.complete);

		// Any other value, such as 0 or 2, shows the work-year list.
		if (selectType == 1) { // 文化水平选择
			adapter = new EduOrWorkYearAdapter(context, educationLevels);
		} else {// 工作年限选择
			adapter = new EduOrWorkYearAdapter(context, workYears);
		}
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new SelectDialogItemClickListener(this));
		completeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BottomPickerDialog.this.startExitAnimation();
			}
		});

		this.startEnterAnimation();
	}

	private void startEnterAnimation() {
		// Clearing first cancels any running slide; the unspecified measure then gives the layout
		// a measured size before it has been laid out.
		commonLayout.clearAnimation();

		// 测量主View的大小
		commonLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		SlideAnimation slideAnim = new SlideAnimation(commonLayout, 1);
		slideAnim.setDuration(600);
		commonLayout.startAnimation(slideAnim);
	}

	/**
	 * 开启退出动画
	 */
	final void startExitAnimation() {
		commonLayout.clearAnimation();
		SlideAnimation slideAnim = new SlideAnimation(commonLayout, 0);
		slideAnim.setDuration(600);
		// Unlike the entry slide, the exit slide carries a listener holding this dialog, so its
		// end can be acted on.
		slideAnim.setAnimationListener(new ExitAnimationListener(this));
		commonLayout.startAnimation(slideAnim);
	}

}
