/*
 * Callback receiving an ObservableScrollView with its new and previous scroll positions.
 */
package com.brisarix.lf.view;

public interface ScrollListener {
	void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
