/*
 * Lists hot areas fetched page by page from the area_getHot endpoint, with pull-down to reload
 * from page 1 and pull-up to ask for the next page. page, pageSize and noMoreData are shared
 * between the refresh handlers and loadHotAreas, which sends them with each request; the
 * NativePlaceListCallback built there receives the response. Each entry point first checks the
 * network type, where -1 means no connection, and shows the no-network layout or a toast instead
 * of sending a request. Taps on list rows go to a NativePlaceClickListener.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.AreaAdapter;
import com.brisarix.lf.entity.PositionRePortResult_AreaInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.OnFooterRefreshListener;
import com.brisarix.lf.view.OnHeaderRefreshListener;
import com.brisarix.lf.view.PullToRefreshView;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Push_NativePlaceActivity extends ShareTitleActivity implements View.OnClickListener,
		OnFooterRefreshListener, OnHeaderRefreshListener{

	private ListView listView;
	Intent intent;
	//下拉刷新
	PullToRefreshView refreshView;
	//网络状态
	private FrameLayout noNetworkLayout;
	//无网络状态刷新按钮
	private Button refreshButton;
	
	AreaAdapter areaAdapter = null;
	/**
	 * Backing list handed to AreaAdapter by reference in onCreate, so the adapter shows whatever
	 * this list holds.
	 */
	List<PositionRePortResult_AreaInfo> areaList = new ArrayList<PositionRePortResult_AreaInfo>();
	//页码
	int page = 1;
	private int pageSize = 10;
	/**
	 * While 0, a pull-up requests another page; any other value makes onFooterRefresh only close
	 * the footer and toast that there is no more data.
	 */
	int noMoreData = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nativepace_layout);
		MobileChanceApplication.getInstance().addActivity(this);
		
		areaAdapter = new AreaAdapter(Push_NativePlaceActivity.this, areaList);
		// listView comes from findViews, which must have run before this line.
		listView.setAdapter(areaAdapter);
		
		if (AppManager.getInstance().getNetworkType(getApplicationContext()) == -1) {
			//没网络
			ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			noNetworkLayout.setVisibility(View.VISIBLE);
		}else{
			noNetworkLayout.setVisibility(View.GONE);
			loadHotAreas();
		}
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
		setTitleRes(R.string.personalcard_nativepace1);
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.list_nativepace_parent);
		refreshView = (PullToRefreshView) findViewById(R.id.nativepace_pulltorefreshview);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		noNetworkLayout = (FrameLayout) findViewById(R.id.no_network_layout);
		refreshButton = (Button) findViewById(R.id.btn_refresh_data);
		refreshButton.setOnClickListener(this);
		listView.setOnItemClickListener(new NativePlaceClickListener(this));
	}
	
	public void loadHotAreas(){
		String url = AppUtils.baseUrl + "/MobileChance/area_getHot";
		// TreeMap keeps the parameter keys sorted by name: hotFlag, pageRecord, startPage. Each
		// call sends the current page, so callers set page first, for example 1 on header refresh
		// or page+1 on footer refresh.
		Map<String,Object> params = new TreeMap<String,Object>();
		params.put("hotFlag", 2);
		params.put("startPage", page);
		params.put("pageRecord", pageSize);
		AjaxCallback<String> cb = new NativePlaceListCallback(this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh_data:
			// Same check as onCreate, so the retry button either keeps the no-network layout shown
			// or hides it and loads the current page.
			if (AppManager.getInstance().getNetworkType(this) == -1) {
				//没网络
				noNetworkLayout.setVisibility(View.VISIBLE);
			}else{
				noNetworkLayout.setVisibility(View.GONE);
				loadHotAreas();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (AppManager.getInstance().getNetworkType(this) == -1) {
			//没网络
			refreshView.onHeaderRefreshComplete();
			ToastHelper.makeToast(this, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		}else{
			noNetworkLayout.setVisibility(View.GONE);
			page = 1;
			loadHotAreas();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if(noMoreData == 0){
			if (AppManager.getInstance().getNetworkType(this) == -1) {
				//没网络
				refreshView.onFooterRefreshComplete();
				ToastHelper.makeToast(this, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			}else{
				noNetworkLayout.setVisibility(View.GONE);
				// page advances before the request is sent, so the second pull-up asks for
				// startPage 2 with pageRecord 10.
				page++;
				loadHotAreas();
			}
		}else{
			refreshView.onFooterRefreshComplete();
			ToastHelper.makeToast(this, false, 0, R.string.dow_msg_no, Toast.LENGTH_SHORT).show();
		}
	}

}
