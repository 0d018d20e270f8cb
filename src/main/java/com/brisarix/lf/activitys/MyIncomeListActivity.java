/*
 * Lists the signed-in user's saved income records and opens the report for a tapped one. Each
 * onResume checks the network and, when a user is present, reloads the list from the analyze_find
 * endpoint through IncomeListCallback. The refresh button retries the same load and hides the
 * no-network layout. Tapping a row sends that row's ConsumeInfo to MyInComeReportActivity under
 * the "info" extra.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.IncomeListAdapter;
import com.brisarix.lf.entity.ConsumeInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 我收入的列表
 */
public class MyIncomeListActivity extends ShareTitleActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	IncomeListAdapter adapter;
	private Context context;
	private ListView listView;
	/**
	 * Handed to the adapter in onCreate. onItemClick indexes it by list position, so it must hold
	 * the rows the list shows, in the same order.
	 */
	List<ConsumeInfo> consumeList = new ArrayList<ConsumeInfo>();
	private Button titleButton;
	LoadingDialog loadingDialog;
	private FrameLayout noNetworkLayout;
	private FrameLayout errorDataLayout;
	private Button refreshButton;
	// 前往设置网络
	private Button setNetworkButton;
	/**
	 * loadIncomeList shows its loading dialog only while this is true.
	 */
	boolean showLoading = true;
	private TextView promptText;

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.myincome_report);
		showTitleButton(R.string.myincome_report1);
	}

	@Override
	protected void findViews() {
		// context is first set here, and onCreate passes it to IncomeListAdapter, so findViews
		// must have run before the adapter is built.
		context = this;
		listView = (ListView) findViewById(R.id.list_myincome);
		listView.setOnItemClickListener(this);
		titleButton = (Button) findViewById(R.id.btn_title);
		titleButton.setOnClickListener(this);
		noNetworkLayout = (FrameLayout) findViewById(R.id.no_network_layout);
		refreshButton = (Button) findViewById(R.id.btn_refresh_data);
		refreshButton.setOnClickListener(this);
		setNetworkButton = (Button) findViewById(R.id.btn_set_network);
		setNetworkButton.setOnClickListener(this);
		errorDataLayout = (FrameLayout) findViewById(R.id.error_data_layout);
		promptText = (TextView) findViewById(R.id.txt_prompt);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myincome_list);
		adapter = new IncomeListAdapter(context, consumeList);
		listView.setAdapter(adapter);
		MobileChanceApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		int netWorkSate = AppManager.getInstance()
				.getNetworkType(getApplicationContext());
		// getNetworkType returning -1 is treated as no network: only a toast is shown and the list
		// is not reloaded.
		if (netWorkSate == -1) {
			ToastHelper.makeToast(getApplicationContext(), false,
					0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			if (null != AppUtils.currentUser.getUser()) {
				listView.setVisibility(View.VISIBLE);
				// Any earlier error layout is hidden before each reload, so an old error does not
				// stay over fresh data.
				errorDataLayout.setVisibility(View.GONE);
				loadIncomeList(AppUtils.currentUser.getUser().getAccountId());
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title:
				startActivity(new Intent(context, ShowPayActivity.class));
				break;
			case R.id.btn_refresh_data:
				int netWorkSate = AppManager.getInstance()
						.getNetworkType(context);
				if (netWorkSate == -1) {
					ToastHelper.makeToast(context, false,
							0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
				} else {
					// This path does not check getUser() for null, so it needs a signed-in user.
					noNetworkLayout.setVisibility(View.GONE);
					loadingDialog = new LoadingDialog(context);
					loadIncomeList(AppUtils.currentUser.getUser().getAccountId());
				}
				break;
			case R.id.btn_set_network:
				startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
				break;
		}
	}

	/**
	 * 加载收入列表
	 */
	public void loadIncomeList(int accountId) {
		// The dialog is created and shown only when showLoading is set.
		if (showLoading) {
			loadingDialog = new LoadingDialog(context);
			loadingDialog.show("正在加载中...");
		}
		String url = AppUtils.baseUrl + "/MobileChance/analyze_find";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("accountId", accountId);
		AjaxCallback<String> cb = new IncomeListCallback(
				MyIncomeListActivity.this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	/**
	 * Shows the error layout with the myincome_report3 prompt; the next reload in onResume hides
	 * it again.
	 */
	final void showErrorData() {
		errorDataLayout.setVisibility(View.VISIBLE);
		promptText.setText(R.string.myincome_report3);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes consumeList directly.
		ConsumeInfo info = consumeList.get(position);
		Intent intent = new Intent(MyIncomeListActivity.this,
				MyInComeReportActivity.class);
		Bundle bundle = new Bundle();
		// MyInComeReportActivity.onCreate reads this record under the same "info" key.
		bundle.putSerializable("info", info);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
