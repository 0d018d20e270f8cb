/*
 * Shows the user's saved job links as a paged, pull-to-refresh list. onCreate wires the adapter to
 * the jobs list and loads page 1 if a network is present. loadCollects posts the page number, page
 * size, account and dreamId, and CollectListCallback handles the reply. Pulling down reloads from
 * page 1, and pulling up asks for the next page until noMoreData is set. Deleting sends the job
 * link to the server along with its list position, and tapping an item marks it seen and opens its
 * link.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.CollectAdapter;
import com.brisarix.lf.adapter.JobDeleteListener;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.OnFooterRefreshListener;
import com.brisarix.lf.view.OnHeaderRefreshListener;
import com.brisarix.lf.view.PullToRefreshView;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**用户收藏界面*/
public class MyCollectActivity extends ShareTitleActivity implements
		OnClickListener, OnItemClickListener, JobDeleteListener,
		OnFooterRefreshListener, OnHeaderRefreshListener {

	/**用户收藏提示*/
	private TextView promptView;
	/**刷新布局*/
	PullToRefreshView refreshView;
	/**展示信息*/
	private ListView listView;
	/**数据为空提示页面*/
	private FrameLayout errorLayout;
	/**无任何网络页面*/
	private FrameLayout noNetworkLayout;
	/**
	 * Buttons on the no-network page: one retries the load, the other opens the system settings.
	 */
	private Button refreshButton,networkButton;

	CollectAdapter adapter;
	Context context;
	/** 用户收藏数据。 */
	List<JobInfo> jobs;
	/** 当前页码 */
	int pageIndex = 1;
	/** 每页显示的个数 */
	private int pageSize = 10;
	/** 总页数 */
	int noMoreData = 0;
	/** 是否显示加载数据的提示对话框 */
	boolean showLoading = true;
	/**加载提示对话框*/
	LoadingDialog progressDialog;
	/**间接投递进入*/
	private int dreamId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_layout);
		// dreamId defaults to 0 when the caller passes none, and it goes with every load request.
		dreamId = getIntent().getIntExtra("dreamId", 0);
		context = this;
		jobs = new ArrayList<JobInfo>();
		// The adapter gets the same jobs list that this activity indexes on click and delete, so
		// the two must stay in step.
		adapter = new CollectAdapter(context,jobs,true);
		adapter.setOnDeleteListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Without a network the no-network page shows, and nothing loads until the refresh button
		// is pressed.
		if(AppManager.getInstance().getNetworkType(context) == -1){
	        ToastHelper.makeToast(
					this,
					false,
					0, R.string.network_anomalies,
					Toast.LENGTH_SHORT).show();
	        noNetworkLayout.setVisibility(View.VISIBLE);
		}else{
			noNetworkLayout.setVisibility(View.GONE);
			loadCollects();
		}
		MobileChanceApplication.getInstance().addActivity(this);
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.menuleft_collect);
	}

	@Override
	protected void findViews() {
		// The first loading dialog is made here; the refresh button replaces it with a new one.
		progressDialog = new LoadingDialog(this);
		noNetworkLayout = (FrameLayout) findViewById(R.id.no_network_layout);
		refreshButton = (Button) findViewById(R.id.btn_refresh_data);
		refreshButton.setOnClickListener(this);
		networkButton = (Button) findViewById(R.id.btn_set_network);
		networkButton.setOnClickListener(this);
		errorLayout = (FrameLayout) findViewById(R.id.error_data_layout);
		refreshView = (PullToRefreshView) findViewById(R.id.collect_pulltorefreshview);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView) findViewById(R.id.collect_list);
		promptView = (TextView) findViewById(R.id.txt_prompt);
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
	protected void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * 用户加载收藏数据
	 */
	public void loadCollects() {
		// showLoading gates only the dialog; the request always goes out.
		if (showLoading) {
			progressDialog.show("正在加载...");
		}

		String url = AppUtils.baseUrl + "/MobileChance/collect_get";
		Map<String, Object> dataMap = new TreeMap<String, Object>();
		dataMap.put("startPage", pageIndex);
		dataMap.put("pageRecord", pageSize);
		// Reads the account id from AppUtils.currentUser, so a user must be logged in before this
		// is called.
		dataMap.put("accountId", AppUtils.currentUser.getUser().getAccountId());
		/*间接投递*/
		dataMap.put("dreamId", dreamId);
		
		AjaxCallback<String> callback = new CollectListCallback(this);
		callback.url(url).type(String.class);
		callback.params(dataMap);
		MobileChanceApplication.aQuery.ajax(callback);
	}
	/** 显示错误界面。 */
	final void showErrorLayout() {
		// Hides the list and shows the error page with the empty-collection prompt.
		errorLayout.setVisibility(View.VISIBLE);
		refreshView.setVisibility(View.GONE);
		promptView.setText(R.string.position_collect_propmt);
	}
	/**
	 * 删除某条收藏信息
	 * @param info 收藏
	 * @param position 索引
	 */
	public void deleteCollect(JobInfo info,int position){
		String url = AppUtils.baseUrl + "/MobileChance/collect_delete";
		Map<String, Object> dataMap = new TreeMap<String, Object>();
		dataMap.put("accountId", AppUtils.currentUser.getUser().getAccountId());
		// The server identifies the collection by account and job link; position is passed to the
		// callback to find the row.
		dataMap.put("jobLink", info.getJobLink());
		AjaxCallback<String> callback = new CancelCollectCallback(this,position);
		callback.url(url).type(String.class);
		callback.params(dataMap);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
        if(AppManager.getInstance().getNetworkType(context) == -1){
			// The header refresh must be completed here too, or the spinner stays while no request
			// runs.
			refreshView.onHeaderRefreshComplete();
	        ToastHelper.makeToast(
					this,
					false,
					0, R.string.network_anomalies,
					Toast.LENGTH_SHORT).show();
		}else{
			// Pulling down always restarts at page 1.
			pageIndex = 1;
			loadCollects();
		}
	}
	/**
	 * 上拉加载
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// New pages are requested only while noMoreData is 0. Once the callback sets it, the next
		// pull just ends the footer refresh and shows a no-more-data toast.
		if(noMoreData == 0){
			if(AppManager.getInstance().getNetworkType(context) == -1){
				refreshView.onFooterRefreshComplete();
		        ToastHelper.makeToast(
						this,
						false,
						0, R.string.network_anomalies,
						Toast.LENGTH_SHORT).show();
			}else{
				// Advances before loading, so from page 1 this asks for page 2 with 10 records.
				pageIndex ++;
				loadCollects();
			}
		}else{
			refreshView.onFooterRefreshComplete();
			ToastHelper.makeToast(
					MyCollectActivity.this,
					false,
					0, R.string.dow_msg_no,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_refresh_data:
			if(AppManager.getInstance().getNetworkType(context) == -1){
		        ToastHelper.makeToast(
						this,
						false,
						0, R.string.network_anomalies,
						Toast.LENGTH_SHORT).show();
			}else{
				noNetworkLayout.setVisibility(View.GONE);
				// Turns the dialog back on for the retry, using a fresh dialog instance.
				showLoading = true;
				progressDialog = new LoadingDialog(this);
				loadCollects();
			}
			break;
		case R.id.btn_set_network://设置网络
			// Opens the general system settings screen.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
			break;
		}
	}
	/**
	 * 取消收藏
	 */
	@Override
	public void onDeleteClick(int position) {
		// Deletions are sent only while logged in; otherwise a delete tap does nothing.
		if(AppUtils.isLogin){
			deleteCollect(jobs.get(position), position);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Marks the tapped job as seen and hands the list back to the adapter before leaving.
		jobs.get(position).setLook(true);
		adapter.setData(jobs);
		// The job link is opened with ACTION_VIEW, so whatever app handles that Uri shows it.
		Uri uri = Uri.parse(jobs.get(position).getJobLink());    
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);     
	    startActivity(intent); 
	}
}
