/*
 * Lets the user pick a profession, either by browsing a server-loaded list of careers one level at
 * a time or by typing into an autocomplete field. loadCareers asks career_get for the children of
 * a parent id and hands the reply to ProfessionLoadCallback. loadTopCareers asks career_find for
 * the whole set once, while the shared AppUtils.historyList is still null. Back steps up to the
 * second-to-last id in parentIdStack, and the confirm button returns the typed text to the caller.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.AutoCompleteAdapter;
import com.brisarix.lf.adapter.CareerAdapter;
import com.brisarix.lf.entity.CareerInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Quick_ProfessionActivity extends ShareTitleActivity implements
		View.OnClickListener {
	private ImageView writCommentImage;// 确定
	AutoCompleteTextView positionText;// 职位title
	List<CareerInfo> careerList = new ArrayList<CareerInfo>();// 搜索出来的职位
	CareerAdapter adapter;
	/**
	 * Not read or written anywhere in this class.
	 */
	List<CareerInfo> cachedCareers = new ArrayList<CareerInfo>();
	AutoCompleteAdapter positionAdapter;
	String professionText = "";// 职位
	Intent intent;
	int parentId = 0;
	/**
	 * The back key reads the entry just below the top of this stack and reloads that level.
	 */
	List<Integer> parentIdStack = new ArrayList<Integer>();
	/**
	 * Becomes true when back steps up a level and is then passed to loadCareers as its isLoad
	 * flag.
	 */
	boolean backNavigating = false;
	LoadingDialog progressDialog;
	private RelativeLayout headLayout;
	private ListView expectList;
	private boolean fromWelcome = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_expect);

		// Callers set "iswelcome" to get the welcome-colour header.
		fromWelcome = this.getIntent().getBooleanExtra("iswelcome", false);
		if (fromWelcome) {
			headLayout.setBackgroundColor(getResources().getColor(
					R.color.welcome_color_bg));
		}
		// A network type of -1 means no connection: a toast is shown and the first load is
		// skipped.
		if (AppManager.getInstance()
				.getNetworkType(getApplicationContext()) == -1) {
			// 网络异常提示
			ToastHelper.makeToast(getApplicationContext(), false, 0,
					R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			// The first load uses parentId at its initial value 0 and backNavigating false.
			loadCareers(parentId, backNavigating);
		}

		// The adapter is built over careerList itself, so entries placed in that list are what the
		// ListView shows.
		adapter = new CareerAdapter(this, careerList);
		expectList.setAdapter(adapter);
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
		setTitleRes(R.string.personalcard_profession);

	}

	@Override
	protected void findViews() {
		writCommentImage = (ImageView) findViewById(R.id.img_writ_comment);
		writCommentImage.setOnClickListener(this);

		positionText = (AutoCompleteTextView) findViewById(R.id.autotxt_position);
		// A threshold of 1 lets suggestions appear after the first typed character.
		positionText.setThreshold(1);
		// historyList is static and outlives this activity: the first visit creates it empty and
		// starts the full fetch, and later visits build the adapter over the existing list
		// straight away.
		if (AppUtils.historyList == null) {
			AppUtils.historyList = new ArrayList<>();
			loadTopCareers();
		} else {
			positionAdapter = new AutoCompleteAdapter(
					Quick_ProfessionActivity.this, AppUtils.historyList, 6);
			positionText.setAdapter(positionAdapter);
		}

		headLayout = (RelativeLayout) findViewById(R.id.head_layout);

		expectList = (ListView) findViewById(R.id.list_expect);
		expectList.setOnItemClickListener(new ProfessionClickListener(this));
	}

	/**
	 * 
	 * 根据父id获取职位
	 * 
	 * @param parentId
	 * @param isLoad
	 */
	final void loadCareers(final int parentId, final boolean isLoad) {
		// Each call creates and shows a new dialog and keeps it in progressDialog, replacing the
		// reference from any earlier call.
		progressDialog = new LoadingDialog(Quick_ProfessionActivity.this);
		progressDialog.show("正在加载...");

		String url = AppUtils.baseUrl + "/MobileChance/career_get";
		// A TreeMap keeps the parameters in key order.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("parentId", parentId);

		AjaxCallback<String> cb = new ProfessionLoadCallback(this, parentId,
				isLoad);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	/**
	 * 所有职位
	 */
	public void loadTopCareers() {
		String url = AppUtils.baseUrl + "/MobileChance/career_find";
		Map<String, Object> params = new TreeMap<String, Object>();
		// career_find is called with parentId -1, unlike career_get, which takes a real parent id.
		params.put("parentId", -1);
		AjaxCallback<String> cb = new CareerListCallback(this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back takes this path while more than one level is stacked; returning false leaves the
		// event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && parentIdStack.size() > 1) {
			backNavigating = true;
			int length = parentIdStack.size();
			// For a stack of [0, 12, 35] the size is 3, so parentId becomes 12, the level above
			// the one shown.
			parentId = parentIdStack.get(length - 2);
			if (AppManager.getInstance()
					.getNetworkType(getApplicationContext()) == -1) {
				// 网络异常提示
				ToastHelper.makeToast(getApplicationContext(), false, 0,
						R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			} else {
				loadCareers(parentId, backNavigating);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_writ_comment:// 确定
			// The text is taken as typed, so an empty field returns an empty string.
			professionText = positionText.getText().toString();
			intent = new Intent();
			intent.putExtra("profeesion", professionText);
			// The caller must match result code 2007 and the extra key "profeesion" exactly as
			// spelled.
			setResult(2007, intent);
			finish();
			break;

		}
	}
}
