/*
 * Shows one article. The title and article id come from the intent, and when a network is
 * available loadArticle shows a loading dialog and posts the id to article_getById, with
 * PositionPlanDetailsCallback handling the reply.
 */
package com.brisarix.lf.activitys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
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
 * 功能描述：文章详情
 */
public class PositionPlanDetailsActivity extends ShareTitleActivity {

	ImageView imageView;
	TextView contentView;
	LoadingDialog loadingDialog;
	private String title;
	/**
	 * Stays 0 unless setupTitleBar reads the extra, and loadArticle then sends 0.
	 */
	private int articleId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_positionplan_details);

		// With no network, only a toast appears; no dialog is shown and no request is sent.
		if (AppManager.getInstance().getNetworkType(getApplicationContext()) == -1) {
			ToastHelper.makeToast(this.getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			loadArticle();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(PositionPlanDetailsActivity.this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(PositionPlanDetailsActivity.this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void setupTitleBar() {
		// These keys match the extras PositionPlanListActivity puts when an article is tapped.
		// articleId must be read here before loadArticle runs.
		articleId = this.getIntent().getIntExtra("articleId", 0);
		title = this.getIntent().getStringExtra("title");
		setTitleText(title);
	}

	@Override
	protected void findViews() {
		imageView = (ImageView) findViewById(R.id.img_details);
		contentView = (TextView) findViewById(R.id.txt_plan_content);
	}

	private void loadArticle() {
		loadingDialog = new LoadingDialog(this);
		// The dialog appears before the request is sent.
		loadingDialog.show("正在加载...");
		String url = AppUtils.baseUrl + "/MobileChance/article_getById";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("articleId", articleId);
		AjaxCallback<String> cb = new PositionPlanDetailsCallback(this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

}
