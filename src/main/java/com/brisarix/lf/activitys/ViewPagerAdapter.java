/*
 * Serves a fixed list of prebuilt page views to a ViewPager. It adds a page's view to the
 * container on request and removes it on destroy. Each page's key object is its own view, which is
 * why isViewFromObject compares by identity.
 */
package com.brisarix.lf.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	final Welcome_ViewPagerActivity activity;
	// 界面列表
	private List<View> views;

	public ViewPagerAdapter(Welcome_ViewPagerActivity activity, List<View> views) {
		this.activity = activity;
		this.views = views;
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Looks up the view by position rather than using the passed object. Both refer to the
		// same view here.
		container.removeView(views.get(position));
	}

	/**
	 * 获得当前界面数
	 */
	@Override
	public int getCount() {
		return views.size();
	}

	// 初始化position位置的界面
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Index 0 puts the view first among the container's children. The same view is returned as
		// the page key.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
}
