package com.brisarix.lf.callback;

/**
 * Told that the login state changed: true only redraws the loaded rows for the new state, false
 * reloads the list from the first page.
 */
public interface CheckedListener {
	void onChecked(boolean isLogin);
}
