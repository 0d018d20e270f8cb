/*
 * Updates the page indicator dots when the pager selects a page. The dot for the selected position
 * gets the selected image, and every other dot gets the normal image.
 */
package com.brisarix.lf.activitys;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brisarix.lf.R;

import java.util.Map;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

	final Welcome_ViewPagerActivity activity;
	/**
	 * Raw map whose values are cast to ImageView. The loop reads one key per entry, from 1 up to
	 * the map's size.
	 */
	private final Map indicators;

	ViewPagerPageListener(Welcome_ViewPagerActivity activity, Map indicators) {
		this.activity = activity;
		this.indicators = indicators;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 指示点的键从1开始
		for (int i = 0; i < indicators.size(); i++) {
			// Example: with 3 dots and position 1, key 2 is set to selected, while keys 1 and 3
			// are set to normal.
			if (i == position) {
				((ImageView) indicators.get(i + 1))
						.setImageResource(R.drawable.icon_viewpager2_s);
			} else {
				((ImageView) indicators.get(i + 1))
						.setImageResource(R.drawable.icon_viewpager2_n);
			}
		}
	}
}
