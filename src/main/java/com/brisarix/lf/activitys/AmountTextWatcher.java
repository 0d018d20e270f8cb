package com.brisarix.lf.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the consumption total whenever an amount field or the duration text changes.
 */
class AmountTextWatcher implements TextWatcher {
	final ShowConsumeActivity activity;

	AmountTextWatcher(ShowConsumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs after every edit, including one that leaves a field empty, so the total
		// follows each keystroke.
		activity.updateTotal();
	}
}
