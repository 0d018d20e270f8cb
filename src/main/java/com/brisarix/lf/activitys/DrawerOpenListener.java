/*
 * Swaps the activity's switch icon to the open-map image once the sliding drawer finishes opening,
 * reading the icon view from the held activity.
 */
package com.brisarix.lf.activitys;

import android.widget.SlidingDrawer;

import com.brisarix.lf.R;

/**
 * 抽屉展开监听器
 * 
 */
class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final TrafficLineActivity activity;

	DrawerOpenListener(TrafficLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		activity.switchIcon.setImageResource(R.drawable.icon_map_open);
	}

}
