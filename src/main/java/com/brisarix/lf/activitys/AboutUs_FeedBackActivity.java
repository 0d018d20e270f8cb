/*
 * Feedback screen. Tapping the title button first checks for a network. It then posts the trimmed
 * content and contact text to the feedback_add endpoint through the shared AQuery instance. The
 * button only gets its listener in findViews. sendFeedback opens a LoadingDialog and keeps it in
 * loadingDialog, so that AboutUsFeedBackCallback can close it when the reply comes back.
 */
package com.brisarix.lf.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.TreeMap;

/**
 * 意见反馈界面：提交反馈内容和联系方式，结果由 AboutUsFeedBackCallback 处理
 */
public class AboutUs_FeedBackActivity extends ShareTitleActivity implements View.OnClickListener {

	private EditText contentInput; // 反馈内容
	private EditText contactInput; // 联系方式
	/**
	 * Closed by AboutUsFeedBackCallback on every reply.
	 */
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_feedback);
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
		setTitleRes(R.string.help_feedback);
		showTitleButton(R.string.submit);
	}

	@Override
	protected void findViews() {
		contentInput = (EditText) findViewById(R.id.edit_feedback_content);
		contactInput = (EditText) findViewById(R.id.edit_feedback_contact);
		((Button) findViewById(R.id.btn_title)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title:// 提交
			// A network type of -1 is taken as no connection. Only a toast is shown, nothing is
			// sent and no loading dialog is opened.
			if (AppManager.getInstance().getNetworkType(getApplicationContext()) == -1) {
				ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			} else {
				// Both fields are trimmed, but an empty result is still sent, since no length
				// check is made here.
				sendFeedback(contentInput.getText().toString().trim(), contactInput.getText().toString().trim());
			}
			break;
		}
	}

	/**
	 * 提交反馈；未登录时 accountId 为 0（匿名）
	 */
	public void sendFeedback(String content, String contact) {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show("正在提交...");
		String url = AppUtils.baseUrl + "/MobileChance/feedback_add"; // 请求的URI
		// The TreeMap keeps the request parameters sorted by key: accountId, contact, content.
		Map<String, Object> params = new TreeMap<String, Object>();
		// When isLogin is true, currentUser and its user must be set, or this chain of calls
		// throws a NullPointerException.
		params.put("accountId", AppUtils.isLogin ? AppUtils.currentUser.getUser().getAccountId() : 0);
		params.put("content", content);
		params.put("contact", contact);
		AjaxCallback<String> callback = new AboutUsFeedBackCallback(this);
		// The reply is requested as a raw String, and parsing it is left to the callback.
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}
}
