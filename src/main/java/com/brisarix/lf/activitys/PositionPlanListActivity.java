/*
 * Lists the articles of one category. The category id comes from the "catagoryId" extra.
 * loadArticles shows a loading dialog and posts the id to article_get, with
 * PositionPlanListCallback handling the reply. The list view is backed by the articles list
 * through ArticleAdapter. Tapping an article opens PositionPlanDetailsActivity with its id and
 * title.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.ArticleAdapter;
import com.brisarix.lf.entity.ArticleInfo;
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
 * 功能描述：文章列表
 */
public class PositionPlanListActivity extends ShareTitleActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	ArticleAdapter adapter;
	LoadingDialog loadingDialog;
	List<ArticleInfo> articles = null;
	/**
	 * Stays 0 when the extra is missing, and 0 is then sent as the category.
	 */
	private int catagoryId = 0;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_positionplan_list);
		catagoryId = this.getIntent().getIntExtra("catagoryId", 0);
		// With no network, only a toast appears and no request is sent.
		if (AppManager.getInstance().getNetworkType(getApplicationContext()) == -1) {
			ToastHelper.makeToast(this.getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			loadArticles();
		}
		// The list starts empty here and is bound to the list view through the adapter.
		articles = new ArrayList<ArticleInfo>();
		adapter = new ArticleAdapter(this, articles);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(PositionPlanListActivity.this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(PositionPlanListActivity.this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.menuleft_positionplan);
	}

	@Override
	protected void findViews() {
		imageView = (ImageView) findViewById(R.id.img_plantype);
		listView = (ListView) findViewById(R.id.list_plantype);
		listView.setOnItemClickListener(this);
	}

	private void loadArticles() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show("正在加载...");
		String url = AppUtils.baseUrl + "/MobileChance/article_get";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("catagoryId", catagoryId);
		AjaxCallback<String> cb = new PositionPlanListCallback(this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes articles directly, so the adapter's rows must follow that list's order.
		ArticleInfo info = articles.get(position);
		Intent intent = new Intent(this, PositionPlanDetailsActivity.class);
		// These keys match the ones PositionPlanDetailsActivity reads in setupTitleBar.
		intent.putExtra("articleId", info.getArticleId());
		intent.putExtra("title", info.getTitle());
		startActivity(intent);
	}

}
