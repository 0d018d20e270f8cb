/*
 * Screen that offers the 24 whole hours as push-time choices. onCreate fills pushTimeList, copies
 * it to an array for a NativePlaceAdapter and sets that adapter on listView. findViews looked up
 * listView and hooked it to PushTimeClickListener.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.adapter.NativePlaceAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking the daily push hour of a dream. Item clicks go to PushTimeClickListener.
 */
public class Push_TimeActivity extends ShareTitleActivity {

	private ListView listView;
	Intent intent;

	/**
	 * 24 whole-hour labels from 00:00 to 23:00, so a row position equals its hour.
	 */
	List<String> pushTimeList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_time);
		// i runs from 0 to 23 inclusive, which gives 24 rows.
		for (int i = 0; i <= 23; i++) {
			// Hours below 10 get a leading zero so every label has two digits. For example, 7
			// gives "07:00" and 15 gives "15:00".
			if (i < 10) {
				pushTimeList.add("0" + i + ":00");
			} else {
				pushTimeList.add(i + ":00");
			}
		}
		// listView must already be set by findViews at this point. The list is copied into a
		// String array of size 24.
		listView.setAdapter(new NativePlaceAdapter(this, pushTimeList
				.toArray(new String[pushTimeList.size()])));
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
		setTitleRes(R.string.push_time);
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.list_push_time);
		listView.setOnItemClickListener(new PushTimeClickListener(this));
	}

}
