package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's PopupClickListener (not the real SDK): told when the view
 * shown by a PopupOverlay is clicked.
 */
public interface PopupClickListener {
	void onClickedPopup(int index);
}
