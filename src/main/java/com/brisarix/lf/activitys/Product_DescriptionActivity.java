/*
 * Static product description screen. It only sets its layout and title, registers itself in the
 * application's activity list and reports resume and pause to JPush and Umeng analytics.
 */
package com.brisarix.lf.activitys;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 产品介绍界面
 */
public class Product_DescriptionActivity extends ShareTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_description);
		MobileChanceApplication.getInstance().addActivity(this);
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

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.product_description);
	}

	/**
	 * Left empty because this screen has no views to look up or wire.
	 */
	@Override
	protected void findViews() {
	}

}
