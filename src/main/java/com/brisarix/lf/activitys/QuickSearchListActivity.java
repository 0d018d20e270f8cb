/*
 * Shows paged job search results for the area, industry, keyword and salary passed in by the quick
 * search screen, fetched from job_find. The jobs list is shared with JobAdapter, which reports
 * collect taps and job taps back here; the pull-to-refresh handlers move page and call loadJobs,
 * and the JobListCallback built there receives the response. Collect taps toggle a job through
 * collect_add or collect_delete. Row taps post the job to check_add when logged in and then open
 * its link in a viewer. Requests go out only when the network type is not -1.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.JobAdapter;
import com.brisarix.lf.adapter.OnCollectClickListener;
import com.brisarix.lf.adapter.OnJobClickListener;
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

public class QuickSearchListActivity extends ShareTitleActivity implements View.OnClickListener,
	AdapterView.OnItemClickListener,OnCollectClickListener,OnJobClickListener,OnFooterRefreshListener,OnHeaderRefreshListener{
	
	Context context;
	//列表
	private ListView listView;
	//下拉刷新
	PullToRefreshView refreshView;
	//等待条
	LoadingDialog loadingDialog;
	
	private TextView titleView;//标题
	//刷新按钮
	ImageView refreshImage;
	
	JobAdapter jobAdapter;//工作实体适配器
	/**
	 * Created in findViews and passed by reference to JobAdapter, so positions from the adapter
	 * and from list taps index into this same list.
	 */
	List<JobInfo> jobs;//工作实体列表
	//页码
	int page = 1;
	private int pageSize = 10;
	/**
	 * While 0, pull-up asks for the next page; any other value only closes the footer with a
	 * no-more-data toast.
	 */
	int noMoreData = 0;
	
	/**
	 * Read by loadJobs to decide whether to show the loading dialog before each request.
	 */
	boolean showLoading = true;//是否显示加载条
	
	private int industryId;
	private int basepay;
	private int areaId;
	private String keyWord;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quicksearch_list);
		MobileChanceApplication.getInstance().addActivity(this);
		
		areaId = getIntent().getIntExtra("areaId", 0);
		industryId = getIntent().getIntExtra("industryId", 0);
		keyWord = getIntent().getStringExtra("keyWord");
		basepay = getIntent().getIntExtra("basepay", 0);
		
		// context and loadingDialog are assigned in findViews, so findViews must have run before
		// this check and the first loadJobs.
		if (AppManager.getInstance().getNetworkType(context) == -1) {
			ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		}else{
			loadJobs();
		}
	}
	
	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.quick_serach_list_title);
	}

	@Override
	protected void findViews() {
		context = this;
		titleView = (TextView) findViewById(R.id.quick_list_title);
		// choice_str is the summary built by QuickSearchActivity, for example java/A/B/￥5000;
		// onJobClick passes this same text on as the title.
		titleView.setText(getIntent().getStringExtra("choice_str"));
		refreshImage = (ImageView) findViewById(R.id.img_refresh_data);
		refreshImage.setOnClickListener(this);
		loadingDialog = new LoadingDialog(this);
		listView = (ListView) findViewById(R.id.list_qslist_job);
		listView.setOnItemClickListener(this);
		
		refreshView = (PullToRefreshView) findViewById(R.id.qslist_pulltorefreshview);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		
		jobs = new ArrayList<JobInfo>();
		// The login flag is passed as a value here, so the adapter keeps the state from when the
		// screen was built.
		jobAdapter = new JobAdapter(context, jobs,AppUtils.isLogin);
		jobAdapter.setJobClickListener(this);
		jobAdapter.setOnCollectClickListener(this);
		listView.setAdapter(jobAdapter);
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
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.img_refresh_data:
			if (AppManager.getInstance().getNetworkType(context) == -1) {
				ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			}else{
				loadJobs();
			}
			break;

		default:
			break;
		}
		
	}

	public void loadJobs() {
		
		// 数据等待条
		if(showLoading){
			loadingDialog.show("正在加载...");
		}

		String url = AppUtils.baseUrl + "/MobileChance/job_find";
		// TreeMap orders the keys by name before AQuery posts them. keyWord comes straight from
		// the intent and is null if that extra was absent.
		Map<String,Object> params = new TreeMap<String,Object>();
		params.put("industryId", industryId);
		params.put("areaId", areaId);
		params.put("keyWord", keyWord);
		params.put("salary", basepay);
		params.put("startPage", page);
		params.put("pageRecord", pageSize);
		// When AppUtils.isLogin is set, currentUser is read and must be non-null. Otherwise
		// accountId 0 is sent.
		if (AppUtils.isLogin) {
			params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
		} else {
			params.put("accountId", 0);
		}
		params.put("isCovered", 1);
		params.put("dreamOrder", "1234");
		AjaxCallback<String> cb = new JobListCallback(this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if(noMoreData == 0){
			if (AppManager.getInstance().getNetworkType(context) == -1) {
				refreshView.onFooterRefreshComplete();
				ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			}else{
				// page advances before the request, so the first pull-up after loading asks for
				// startPage 2.
				page++;
				loadJobs();
			}
		}else{
			refreshView.onFooterRefreshComplete();
			ToastHelper.makeToast(context, false, 0, R.string.dow_msg_no, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (AppManager.getInstance().getNetworkType(context) == -1) {
			refreshView.onHeaderRefreshComplete();
			ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		}else{
			// Header refresh always goes back to page 1.
			page = 1;
			loadJobs();
		}
	}
	
	@Override
	public void onCollectClick(int position) {
		if (AppManager.getInstance().getNetworkType(context) == -1) {
			ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		}else{
			if(AppUtils.isLogin){
				JobInfo job = jobs.get(position);
				// Toggles: a job with isCollected 1 gives false and is removed through
				// collect_delete; any other value gives true and goes through collect_add.
				boolean isCollect = job.getIsCollected() != 1;
				submitCollect(false, isCollect, job, position);
			}else{
				Intent loginIntent = new Intent(context,LoginActivity.class);
				startActivity(loginIntent);
			}
		}
	}
	
	/**
	 * Picks the endpoint by flags in order: isAdd wins and posts to check_add; otherwise
	 * isCollected chooses collect_add or collect_delete, where delete sends only accountId and
	 * jobLink. Every branch reads currentUser, so both callers reach it only after checking
	 * isLogin. CollectResultCallback is given the same flags and the row position.
	 */
	public void submitCollect(boolean isAdd, boolean isCollected, JobInfo job, int position){
		String url = "";
		Map<String,Object> params = new TreeMap<String,Object>();
		if (isAdd) {
			url = AppUtils.baseUrl + "/MobileChance/check_add";
			params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
			params.put("jobName", job.getJobName());
			params.put("jobLink", job.getJobLink());
			params.put("corpName", job.getCorpName());
			params.put("corpLink", job.getCorpLink());
			params.put("salary", job.getSalaryRange());
			params.put("jobArea", job.getJobArea());
			params.put("refreshDate", job.getRefreshDate());
			params.put("jobSource", job.getJobSource());
			params.put("dreamAttract", job.getDreamAttract());
		} else if (isCollected) {
			url = AppUtils.baseUrl + "/MobileChance/collect_add";
			params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
			params.put("jobName", job.getJobName());
			params.put("jobLink", job.getJobLink());
			params.put("corpName", job.getCorpName());
			params.put("corpLink", job.getCorpLink());
			params.put("salary", job.getSalaryRange());
			params.put("jobArea", job.getJobArea());
			params.put("refreshDate", job.getRefreshDate());
			params.put("jobSource", job.getJobSource());
			params.put("dreamAttract", job.getDreamAttract());
		} else {
			url = AppUtils.baseUrl + "/MobileChance/collect_delete";
			params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
			params.put("jobLink", job.getJobLink());
		}
		AjaxCallback<String> cb = new CollectResultCallback(this, isAdd, isCollected, position);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JobInfo job = jobs.get(position);
		// All rows are cleared before the tapped one is marked, so at most one job is selected at
		// a time.
		for (int i = 0; i < jobs.size(); i++) {
			jobs.get(i).setSelect(false);
		}
		jobs.get(position).setSelect(true);
		// With isLogin set and a connection, the tapped job is also posted to check_add before its
		// link opens. The link opens whether or not that post is sent.
		if (AppUtils.isLogin && AppManager.getInstance().getNetworkType(context) != -1) {
			submitCollect(true, false, job, position);
		}
		// The job link is parsed as given; ACTION_VIEW hands it to whatever activity handles that
		// URI.
		Uri uri = Uri.parse(job.getJobLink());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public void onJobClick(JobInfo job) {
		Intent intent = new Intent(context, PositionLocationActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable requires JobInfo to be Serializable; the detail screen gets the whole
		// job plus the current title text.
		bundle.putSerializable("jobInfo", job);
		intent.putExtras(bundle);
		intent.putExtra("title", titleView.getText().toString());
		startActivity(intent);
	}
}
