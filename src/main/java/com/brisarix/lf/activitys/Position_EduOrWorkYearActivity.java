/*
 * Lets the user pick from a fixed list of either education levels or work-year ranges, chosen by
 * the "isEducation" extra; without that extra, the work-year list is shown. The "iswelcome" extra
 * recolors the header, and item clicks go to PositionEduOrWorkYearItemListener.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.adapter.EduOrWorkYearAdapter;
import com.umeng.analytics.MobclickAgent;

public class Position_EduOrWorkYearActivity extends ShareTitleActivity {

	private ListView listView;
	private RelativeLayout headLayout;

	private EduOrWorkYearAdapter adapter;
	Intent intent;
	/**
	 * False when the extra is missing.
	 */
	boolean isEducation;

	/**
	 * There are eight education levels and four work-year ranges; the adapter shows whichever
	 * array onCreate picks.
	 */
	String[] educationItems = new String[] { "高中以下", "高中", "中专/技校", "大专", "本科", "硕士", "博士", "MBA/EMBA" };

	String[] workYearItems = { "0-2年", "3-5年", "6-7年", "8-10年" };

	String education = "";
	int educationId = 0;

	String workYear = "";
	int workYearId = 0;
	private boolean isWelcome = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_position_eduorworkyear);
		isWelcome = this.getIntent().getBooleanExtra("iswelcome", false);
		isEducation = this.getIntent().getBooleanExtra("isEducation", false);
		// headLayout and listView must already be set by findViews, or these calls throw.
		if (isWelcome) {
			headLayout.setBackgroundColor(getResources().getColor(R.color.welcome_color_bg));
		}
		if (isEducation) {
			adapter = new EduOrWorkYearAdapter(this, educationItems);
		} else {
			adapter = new EduOrWorkYearAdapter(this, workYearItems);
		}
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(Position_EduOrWorkYearActivity.this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(Position_EduOrWorkYearActivity.this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.personalcard_profession);
	}

	@Override
	protected void findViews() {
		headLayout = (RelativeLayout) findViewById(R.id.head_layout);
		listView = (ListView) findViewById(R.id.list_eduorworkyear);
		// The click listener receives this activity.
		listView.setOnItemClickListener(new PositionEduOrWorkYearItemListener(this));
	}
}
