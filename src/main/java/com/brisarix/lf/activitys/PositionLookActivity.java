/*
 * Lists the jobs the user has viewed, ten per page, in a pull-to-refresh list that supports delete
 * and tap-to-open. loadJobs posts the current page and page size to the server, and
 * PositionLookCallback handles the reply. A header refresh reloads page 1, a footer refresh
 * advances the page unless noMoreData is set, and the retry button reloads after a no-network
 * state. Delete posts the job link through PositionLookCancelCallback, and tapping an item marks
 * it as looked at and opens its link. Each load trigger checks the connection first and only shows
 * a toast when offline.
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

/**
 * 描述: 我的职位-->查看申请的职位
 */
public class PositionLookActivity extends ShareTitleActivity implements
	OnClickListener, OnItemClickListener, JobDeleteListener,
	OnFooterRefreshListener, OnHeaderRefreshListener {

	Context context;//上下文
	/**
	 * Shared with the adapter, which is given this same list; setData is called again after an
	 * item changes.
	 */
	List<JobInfo> jobs;//职位列表
	CollectAdapter jobAdapter;//适配器
	LoadingDialog loadingDialog;//加载提示框
	PullToRefreshView refreshView;//下拉刷新
	private ListView listView;//列表
	private FrameLayout noNetworkLayout;//无网络布局
	FrameLayout errorLayout;//加载失败布局
	private Button refreshButton;//重新加载按钮
	private Button networkButton;
	private TextView promptView;//提示文本
	int noMoreData = 0;//不为0时没有更多数据
	/**
	 * A 1-based page number sent as startPage; a footer refresh increments it and a header refresh
	 * resets it to 1.
	 */
	int page = 1;//起始页
	private int pageSize = 10;//获取页
	/**
	 * Decides whether loadJobs shows the dialog; it is set to true before header refreshes and
	 * retries.
	 */
	boolean showLoading = true;//是否显示加载提示框
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_layout);
		MobileChanceApplication.getInstance().addActivity(this);// 加入Activity管理器
		context = PositionLookActivity.this;
		
		jobs = new ArrayList<JobInfo>();
		jobAdapter = new CollectAdapter(context, jobs, false);
		jobAdapter.setOnDeleteListener(this);
		// listView is assigned in findViews, so findViews must have run before this.
		listView.setAdapter(jobAdapter);
		listView.setOnItemClickListener(this);
		
		// getNetworkType returns -1 when there is no connection.
		boolean hasNetwork = AppManager.getInstance().getNetworkType(context) != -1;
		
		if (!hasNetwork) {//没网
			ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {//有网
			noNetworkLayout.setVisibility(View.GONE);
			// The first load uses the field defaults, page 1 with the dialog shown.
			loadJobs();//加载数据
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this); // 统计时长(极光推送)
		MobclickAgent.onResume(this); //友盟添加统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this); // 统计时长(极光推送)
		MobclickAgent.onPause(this); //友盟添加统计
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.menuleft_positionlook);
	}

	@Override
	protected void findViews() {
		loadingDialog = new LoadingDialog(this);
		noNetworkLayout = (FrameLayout) findViewById(R.id.no_network_layout);
		refreshButton = (Button) findViewById(R.id.btn_refresh_data);
		refreshButton.setOnClickListener(this);
		networkButton = (Button) findViewById(R.id.btn_set_network);
		networkButton.setOnClickListener(this);
		errorLayout = (FrameLayout) findViewById(R.id.error_data_layout);
		refreshView = (PullToRefreshView) findViewById(R.id.collect_pulltorefreshview);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		promptView = (TextView) findViewById(R.id.txt_prompt);
		listView = (ListView) findViewById(R.id.collect_list);
	}

	/**
	 * @discription 加载查看申请的数据
	 */
	public void loadJobs() {
		if (showLoading) {
			loadingDialog.show("正在加载中...");
		}
		String url = AppUtils.baseUrl + "/MobileChance/check_get";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("startPage", page);
		params.put("pageRecord", pageSize);
		// A logged-out user is sent account id 0.
		if (AppUtils.isLogin) {
			params.put("accountId", AppUtils.currentUser.getUser()
					.getAccountId());
		} else {
			params.put("accountId", 0);
		}
		PositionLookCallback callback = new PositionLookCallback(
				PositionLookActivity.this);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);

	}

	/**
	 * @discription 显示加载失败布局
	 */
	final void showErrorLayout() {
		errorLayout.setVisibility(View.VISIBLE);//显示
		refreshView.setVisibility(View.GONE);//不显示
		promptView.setText(R.string.position_look_propmt);//提示文本
	}

	/**
	 * @discription 删除
	 */
	public void deleteJob(JobInfo lookInfo, int index) {
		//参数
		Map<String, Object> params = new TreeMap<String, Object>();
		String url = AppUtils.baseUrl + "/MobileChance/check_delete";
		// Reads the current user without a check; onDeleteClick only calls this when logged in.
		params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
		params.put("jobLink", lookInfo.getJobLink());
		// The callback is given the job itself rather than its index.
		PositionLookCancelCallback callback = new PositionLookCancelCallback(
				PositionLookActivity.this, lookInfo);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	//刷新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		boolean hasNetwork = AppManager.getInstance().getNetworkType(context) != -1;//-1是没网
		if (!hasNetwork) {
			refreshView.onHeaderRefreshComplete();
			ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();//提示
		} else {
			showLoading = true;//显示
			// A refresh reloads from the first page. noMoreData is left as it was.
			page = 1;
			loadJobs();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Paging stops once noMoreData is non-zero; the footer spinner is then closed and a toast
		// is shown instead of loading.
		if (noMoreData == 0) {
			boolean hasNetwork = AppManager.getInstance().getNetworkType(context) != -1;//-1是没网
			if (!hasNetwork) {//没网
				refreshView.onFooterRefreshComplete();
				ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			} else {
				// The page is advanced before the request is sent.
				page += 1;
				loadJobs();//加载
			}
		} else {//无新消息
			refreshView.onFooterRefreshComplete();
			ToastHelper.makeToast(context, false, 0, R.string.dow_msg_no, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_refresh_data: // 重新加载数据
			boolean hasNetwork = AppManager.getInstance().getNetworkType(context) != -1;
			if (!hasNetwork) {
				ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			} else {
				noNetworkLayout.setVisibility(View.GONE);
				showLoading = true;
				// A fresh dialog is created for the retry before loading.
				loadingDialog = new LoadingDialog(context);
				loadJobs();
			}
			break;
		case R.id.btn_set_network: // 设置网络
			// Opens the system settings screen so the user can turn on a connection.
			startActivity(new Intent(Settings.ACTION_SETTINGS));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDeleteClick(int index) {
		// Ignored when logged out, since deleteJob reads the current user.
		if (AppUtils.isLogin)
			deleteJob(jobs.get(index), index);
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Marks the job as looked at and passes the list back to the adapter, then opens its link
		// with ACTION_VIEW, which hands the URL to whichever app handles it.
		jobs.get(index).setLook(true);
		jobAdapter.setData(jobs);
		Uri uriUrl = Uri.parse(jobs.get(index).getJobLink());
		startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
	}

}
