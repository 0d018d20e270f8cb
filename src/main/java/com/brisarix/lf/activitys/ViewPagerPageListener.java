package com.brisarix.lf.activitys;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brisarix.lf.R;

import java.util.Map;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

	final Welcome_ViewPagerActivity activity;
	private final Map m;

	ViewPagerPageListener(Welcome_ViewPagerActivity activity, Map m) {
		this.activity = activity;
		this.m = m;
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
		for (int i = 0; i < m.size(); i++) {
			if (i == position) {
				((ImageView) m.get(i + 1))
						.setImageResource(R.drawable.icon_viewpager2_s);
			} else {
				((ImageView) m.get(i + 1))
						.setImageResource(R.drawable.icon_viewpager2_n);
			}
		}
	}
}
