/*
 * Shows the logged-in user's dream list in a ListView backed by a shared list. Each onResume with
 * a network and a logged-in user resets the error view and requests the list again.
 * requestDreamList shows a loading dialog while showLoading is true and hands the reply to
 * DreamListCallback. The title button opens WelcomeActivity with isreset set, or system settings
 * when offline. The refresh button hides the no-network layout and requests again, and
 * showErrorData reveals the error layout with a fixed prompt.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.DreamListAdapter;
import com.brisarix.lf.entity.DreamListInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MenuLeft_MyPositionDreamListActivity extends ShareTitleActivity implements View.OnClickListener {

	private ListView dreamListView;
	private Button titleButton;

	private Context context;
	/**
	 * The adapter is built over this same list instance, so the list's contents are what the
	 * ListView displays.
	 */
	List<DreamListInfo> dreamList = new ArrayList<DreamListInfo>();
	DreamListAdapter dreamListAdapter;

	LoadingDialog loadingDialog;
	/**
	 * Starts true, so each call to requestDreamList shows a loading dialog.
	 */
	boolean showLoading = true;

	private FrameLayout noNetworkLayout;
	private FrameLayout errorDataLayout;
	private Button refreshButton;
	private Button setNetworkButton;
	private TextView promptText;

	@Override
	protected void setupTitleBar() {

		this.setTitleRes(R.string.position_dream_txt1); // 设置标题
		this.showTitleButton(R.string.position_dream_txt2);
	}

	@Override
	protected void findViews() {

		context = this;
		dreamListView = (ListView) this.findViewById(R.id.list_positiondream);
		titleButton = (Button) this.findViewById(R.id.btn_title);
		titleButton.setOnClickListener(this);

		noNetworkLayout = (FrameLayout) this.findViewById(R.id.no_network_layout);
		refreshButton = (Button) this.findViewById(R.id.btn_refresh_data);
		refreshButton.setOnClickListener(this);
		setNetworkButton = (Button) this.findViewById(R.id.btn_set_network);
		setNetworkButton.setOnClickListener(this);
		errorDataLayout = (FrameLayout) this.findViewById(R.id.error_data_layout);
		promptText = (TextView) this.findViewById(R.id.txt_prompt);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myposition_dreamlist);

		// 初始化列表适配器

		dreamListAdapter = new DreamListAdapter(context, dreamList);

		dreamListView.setAdapter(dreamListAdapter);
		MobileChanceApplication.getInstance().addActivity(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this); // 统计时长
		MobclickAgent.onResume(this); // 友盟统计页面开启时间

		// When offline, only a toast is shown and the list keeps whatever it already had.
		if (AppManager.getInstance().getNetworkType(getApplicationContext()) == -1) {

			ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		}
		else {
			// 已登录
			if (AppUtils.currentUser.getUser() != null) {

				dreamListView.setVisibility(View.VISIBLE);
				// Hides any earlier error layout before the new request, so a stale error does not
				// stay over the list.
				errorDataLayout.setVisibility(View.GONE);
				requestDreamList(AppUtils.currentUser.getUser().getAccountId());
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this); // 统计时长
		MobclickAgent.onPause(this); // 友盟统计页面结束时间
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.btn_title: {

				if (AppManager.getInstance().getNetworkType(this) == -1) {

					// When offline, the user is sent to the system settings screen instead of
					// WelcomeActivity.
					ToastHelper.makeToast(MenuLeft_MyPositionDreamListActivity.this, false, 0, R.string.welcome_connection,
							Toast.LENGTH_LONG).show(); // 需要Toast提示
					startActivity(new Intent(Settings.ACTION_SETTINGS));
				}
				else {
					Intent intent = new Intent(context, WelcomeActivity.class);
					// Sends isreset=true to WelcomeActivity.
					intent.putExtra("isreset", true);
					startActivity(intent);
				}
			}
				break;
			case R.id.btn_refresh_data: {

				if (AppManager.getInstance().getNetworkType(context) == -1) {

					ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
				}
				else {
					noNetworkLayout.setVisibility(View.GONE);

					// This dialog is not shown here. requestDreamList replaces it with a new one
					// while showLoading is true.
					loadingDialog = new LoadingDialog(context);
					// 按钮点击刷新
					requestDreamList(AppUtils.currentUser.getUser().getAccountId());
				}

			}
				break;
			case R.id.btn_set_network:
				startActivity(new Intent(Settings.ACTION_SETTINGS));
				break;
		}

	}

	public void requestDreamList(int accountId) {
		// A new dialog replaces the field each time and is shown before the request goes out.
		if (showLoading) {
			loadingDialog = new LoadingDialog(context);
			loadingDialog.show("正在加载中...");
		}
		String baseUrl = AppUtils.baseUrl;
		String url = baseUrl + "/MobileChance/dream_get"; // 请求的URI
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("accountId", accountId);
		System.out.println(params);
		// The callback keeps this activity, which gives it access to the list, the adapter and
		// showErrorData.
		AjaxCallback<String> callback = new DreamListCallback(this);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);

	}

	/**
	 * 加载错误页面布局
	 * */
	final void showErrorData() {

		// Only shows the error layout and sets its text. The ListView's visibility is left as it
		// is.
		errorDataLayout.setVisibility(View.VISIBLE);
		promptText.setText(R.string.position_dream_txt6);
	}
}
