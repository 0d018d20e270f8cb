/*
 * Shows a fixed list of twelve industry names through a NativePlaceAdapter and registers itself
 * with the application's activity list. Taps go to an ExpectItemClickListener set in findViews.
 * JPush and Umeng analytics are told of each resume and pause.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.adapter.NativePlaceAdapter;
import com.umeng.analytics.MobclickAgent;

public class Push_ExpectActivity extends ShareTitleActivity{
	
	private ListView listView;
	private NativePlaceAdapter expectAdapter;
	Intent intent;

	String[] industries = {"医疗/制药","广告/媒体/艺术","物流/运输/仓储",
			"贸易/消费/生产/营运","生活/娱乐/商业/服务","政府/非营利性机构",
			"金融/会计/银行保险","房地产/建筑","能源/原材料/环保",
			"计算机/通信/互联网/电子","教育/培训","农/林/牧/渔业"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_expect);
		expectAdapter = new NativePlaceAdapter(this, industries);		
		// listView is assigned only in findViews, so findViews must have run before this line or
		// setAdapter is called on a null view.
		listView.setAdapter(expectAdapter);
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
		setTitleRes(R.string.personalcard_expctwork_mark1);
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.list_expect);
		listView.setOnItemClickListener(new ExpectItemClickListener(this));
	}

}
