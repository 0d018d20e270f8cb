/*
 * Shows a three-page welcome pager with a row of indicator dots and a start button on the last
 * page. onCreate registers the activity with the application and builds the pages. The pager gets
 * an adapter over the inflated views and a page listener that shares the dot map, which is keyed
 * from 1. onResume and onPause forward to the push and analytics SDKs. The start button opens
 * system settings when no network is found, or otherwise moves on to WelcomeActivity and closes
 * this screen.
 */
package com.brisarix.lf.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Welcome_ViewPagerActivity extends Activity implements View.OnClickListener {

	private Context context;
	private ViewPager viewPager;// 页卡内容
	private View pagerView1,pagerView2,pagerView3;// Pager视图
	private Button startButton;// 开始按钮

	private LinearLayout indicatorLayout;// ViewPager的状态布局
	private List<View> pagerViews;// 用来存放Pager的容器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_viewpager);
		MobileChanceApplication.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@SuppressLint("UseSparseArrays")
	void initViews() {
		// Set before the indicator loop, which needs it to create each ImageView.
		this.context=this;
		
		// 实例化存放ViewPager的List
		pagerViews = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.layout_stateview);

		// 添加Pager视图
		LayoutInflater inflater = getLayoutInflater();
		pagerView1 = inflater.inflate(R.layout.activity_welcome_pagerview1, null);
		pagerView2 = inflater.inflate(R.layout.activity_welcome_pagerview2, null);
		pagerView3 = inflater.inflate(R.layout.activity_welcome_pagerview3, null);

		pagerViews.add(pagerView1);
		pagerViews.add(pagerView2);
		pagerViews.add(pagerView3);

		// 初始化状态View容器
		Map<Integer, ImageView> indicatorMap = new HashMap<Integer,ImageView>();

		// 根据ViewPager的页面数量初始化状态View
		for (int i = 1,j=pagerViews.size(); j > 0; i++,j--) {
			ImageView indicatorView = new ImageView(context);
			// j equals the page count only on the first pass, so only key 1 starts with
			// icon_viewpager2_s. With 3 pages, (i, j) runs (1,3), (2,2), (3,1).
			if (j==pagerViews.size()) {
				indicatorView.setImageResource(R.drawable.icon_viewpager2_s);
			} else {
				indicatorView.setImageResource(R.drawable.icon_viewpager2_n);
			}
			indicatorView.setPadding(5, 5, 5, 5);
			indicatorLayout.addView(indicatorView);
			// Keys run from 1 to the page count.
			indicatorMap.put(i, indicatorView);
		}

		viewPager.setAdapter(new ViewPagerAdapter(this,pagerViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPagerPageListener(this,indicatorMap));
		// The button is part of the third page's inflated layout, so it is looked up through that
		// view.
		startButton = (Button) pagerView3.findViewById(R.id.btn_welceome_start);
		startButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_welceome_start:
				if (AppManager.getInstance()
						.getNetworkType(this) == -1) {
					ToastHelper.makeToast(this,false, 0, R.string.welcome_connection,Toast.LENGTH_LONG).show();
					// This screen stays open, so the user comes back to it after changing
					// settings.
					startActivity(new Intent(Settings.ACTION_SETTINGS));
				} else {
					startActivity(new Intent(this, WelcomeActivity.class));
					// Finished only on this path, so Back from WelcomeActivity does not return to
					// the pager.
					finish();
				}
				break;
	
			default:
				break;
		}
		
	}

}
