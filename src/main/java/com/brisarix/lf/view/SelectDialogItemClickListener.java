/*
 * Turns a tap in BottomPickerDialog's list into two callback calls, then dismisses the dialog.
 */
package com.brisarix.lf.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择列表Item监听事件
 */
class SelectDialogItemClickListener implements AdapterView.OnItemClickListener {
	final BottomPickerDialog dialog;

	SelectDialogItemClickListener(BottomPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (null != dialog.callback) {

			// Position 0 is sent as 1.
			dialog.callback.onRangeChanged(position + 1, dialog.selectType);
			// This must repeat onCreate's selectType test, so that position indexes the array
			// actually shown.
			if (dialog.selectType == 1) {
				dialog.callback.onNameChanged(dialog.educationLevels[position],
						dialog.selectType);
			} else {
				dialog.callback.onNameChanged(dialog.workYears[position],
						dialog.selectType);
			}
			dialog.dismiss();
		}

	}

}
