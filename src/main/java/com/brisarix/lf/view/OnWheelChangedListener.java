/*
 * Callback receiving a WheelView with its old and new values.
 */
package com.brisarix.lf.view;

public interface OnWheelChangedListener {
	void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
