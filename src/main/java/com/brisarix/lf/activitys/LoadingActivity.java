package com.brisarix.lf.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页：停留片刻后由 LoadingRedirectThread 跳到主界面或欢迎页
 */
public class LoadingActivity extends Activity {

	/**
	 * The "isFirst" preference, written true once the user has seen the first report; true opens
	 * the main screen, false the welcome pages. The "isWelcome" extra (About → 欢迎页) forces the
	 * welcome pages.
	 */
	boolean onboarded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		MobileChanceApplication.getInstance().addActivity(this);
		// The welcome pages open unless the flag is set and no isWelcome extra asks for them. A
		// missing flag counts as false.
		onboarded = getSharedPreferences("mobilec", MODE_PRIVATE).getBoolean(
				"isFirst", false)
				&& !getIntent().getBooleanExtra("isWelcome", false);
		// 停留2秒后跳转
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The handler posts this on the main thread after the delay. The redirect itself
				// then runs on its own thread.
				new LoadingRedirectThread(LoadingActivity.this).start();
			}
		}, 2000);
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
}
