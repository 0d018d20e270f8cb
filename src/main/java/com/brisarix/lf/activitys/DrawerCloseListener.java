/*
 * Swaps the activity's switch icon to the closed-map image once the sliding drawer finishes
 * closing, reading the icon view from the held activity.
 */
package com.brisarix.lf.activitys;

import android.widget.SlidingDrawer;

import com.brisarix.lf.R;

/**
 * 抽屉关闭监听器
 * 
 */
class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final TrafficLineActivity activity;

	DrawerCloseListener(TrafficLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		activity.switchIcon.setImageResource(R.drawable.icon_map_close);
	}

}
