/*
 * Shows a paged list of jobs that match search criteria taken from the launching Intent. It lets
 * the user open, collect or uncollect a job, or save the search as a subscription with a daily
 * push hour. onCreate copies the Intent extras into fields, and loadJobs sends them with startPage
 * and pageRecord to the job_find endpoint, handing the reply to ResetResultJobListCallback. A
 * pull-down gesture resets startPage to 1, and a pull-up advances it while pageEnd is 0.
 * syncJobState and addDream post to other endpoints through the shared aQuery instance, each with
 * its own callback object that receives this activity.
 */
package com.brisarix.lf.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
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

/**
 * Implements the click, list-item, adapter and both pull-to-refresh listener interfaces itself, so
 * this one instance receives button clicks, list taps, collect and job clicks from the adapter,
 * and both refresh gestures.
 */
public class Reset_resultListActivity extends ShareTitleActivity implements OnClickListener, OnItemClickListener,
		OnCollectClickListener, OnJobClickListener, OnFooterRefreshListener, OnHeaderRefreshListener{

	Context context;
	private ListView resultList;
	PullToRefreshView refreshView;
	ImageView refreshImage;
	/**
	 * One-based page number sent to job_find; onHeaderRefresh sets it back to 1 and
	 * onFooterRefresh adds 1 before loading.
	 */
	int startPage = 1;
	private int pageRecord = 10;
	/**
	 * loadJobs shows the loading dialog before a request only while this is true.
	 */
	boolean showLoading = true;
	/**
	 * Zero means more pages may follow; any other value makes onFooterRefresh stop and show the
	 * no-more-data toast instead of loading.
	 */
	int pageEnd = 0;

	JobAdapter jobAdapter;
	/**
	 * The same list instance is handed to jobAdapter in findViews, so onItemClick and
	 * onCollectClick read items from it by list position.
	 */
	List<JobInfo> jobs;

	int industryId;
	int areaId;
	String keyWord;
	String basePay;
	private String dataOrder;
	String dreamOrder;
	private TextView titleView;
	TextView dreamPromptView;
	LoadingDialog loadingDialog;
	Button attentionButton;
	Button attentionResetButton;
	/**
	 * These are sent only by addDream, as degree and workYears.
	 */
	private int educationId;
	private int workYearId;
	boolean isWelcome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetlist);
		MobileChanceApplication.getInstance().addActivity(this);

		// Missing int extras become 0, except education and work years, which default to 4 and 2;
		// missing string extras stay null.
		areaId = getIntent().getIntExtra("areaId", 0);
		industryId = getIntent().getIntExtra("industryId", 0);
		keyWord = getIntent().getStringExtra("keyWord");
		basePay = getIntent().getStringExtra("basepay");
		dreamOrder = getIntent().getStringExtra("dreamOrder");
		educationId = getIntent().getIntExtra("educationId", 4);
		workYearId = getIntent().getIntExtra("workYearId", 2);
		isWelcome = getIntent().getBooleanExtra("iswelcome", false);

		// Without a network only a toast is shown and no request is made, so the list stays empty
		// until the refresh image or a pull gesture retries.
		if (AppManager.getInstance().getNetworkType(context) == -1) {
			ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.network_anomalies,
					Toast.LENGTH_SHORT).show();
		} else
			loadJobs();
	}

	@Override
	protected void setupTitleBar() {

	}

	@Override
	protected void findViews() {
		// context and loadingDialog are assigned here, and loadJobs and the network checks use
		// them, so this method must have run before the first load.
		context = this;
		// dataOrder is used only as the title text, which onJobClick later passes on to the next
		// screen.
		dataOrder = getIntent().getStringExtra("dataOrder");
		loadingDialog = new LoadingDialog(this);
		titleView = (TextView) findViewById(R.id.txt_title);
		titleView.setText(dataOrder);
		dreamPromptView = (TextView) findViewById(R.id.txt_dream_propmt);

		resultList = (ListView) findViewById(R.id.list_resultlist_job);
		resultList.setOnItemClickListener(this);

		refreshView = (PullToRefreshView) findViewById(R.id.resetlist_pulltorefreshview);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		attentionResetButton = (Button) findViewById(R.id.btn_reset_attention);
		attentionResetButton.setOnClickListener(this);

		refreshImage = (ImageView) findViewById(R.id.img_refresh_data);
		refreshImage.setOnClickListener(this);

		attentionButton = (Button) findViewById(R.id.btn_attention);
		attentionButton.setOnClickListener(this);
		jobs = new ArrayList<JobInfo>();
		jobAdapter = new JobAdapter(context, jobs, AppUtils.isLogin);
		jobAdapter.setJobClickListener(this);
		jobAdapter.setOnCollectClickListener(this);
		resultList.setAdapter(jobAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The refresh image reloads the current startPage without resetting it to 1.
		case R.id.img_refresh_data:
			if (AppManager.getInstance().getNetworkType(context) == -1) {
				ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.network_anomalies,
						Toast.LENGTH_SHORT).show();
			} else
				loadJobs();
			break;
		// Both attention buttons open the same push-time dialog.
		case R.id.btn_attention:
			showPushTimeDialog();
			break;
		case R.id.btn_reset_attention:
			showPushTimeDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * Posts one job's state change. When isAdd is true it calls check_add with the full job
	 * fields, as used when a job is opened, and isCollect is ignored. Otherwise, isCollect true
	 * calls collect_add with the same fields, and false calls collect_delete with only accountId
	 * and jobLink. It reads AppUtils.currentUser, so callers invoke it only for a logged-in user.
	 * The callback receives both flags and the list position.
	 */
	public void syncJobState(final boolean isAdd, final boolean isCollect, final JobInfo jobInfo, final int position) {
		String url = "";
		// TreeMap keeps the request parameters ordered by key name.
		Map<String, Object> params = new TreeMap<String, Object>();
		if (isAdd) {
			url = AppUtils.baseUrl + "/MobileChance/check_add";
			params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
			params.put("jobName", jobInfo.getJobName());
			params.put("jobLink", jobInfo.getJobLink());
			params.put("corpName", jobInfo.getCorpName());
			params.put("corpLink", jobInfo.getCorpLink());
			params.put("salary", jobInfo.getSalaryRange());
			params.put("jobArea", jobInfo.getJobArea());
			params.put("refreshDate", jobInfo.getRefreshDate());
			params.put("jobSource", jobInfo.getJobSource());
			params.put("dreamAttract", jobInfo.getDreamAttract());
		} else {
			if (isCollect) {
				// 添加收藏
				url = AppUtils.baseUrl + "/MobileChance/collect_add";
				params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
				params.put("jobName", jobInfo.getJobName());
				params.put("jobLink", jobInfo.getJobLink());
				params.put("corpName", jobInfo.getCorpName());
				params.put("corpLink", jobInfo.getCorpLink());
				params.put("salary", jobInfo.getSalaryRange());
				params.put("jobArea", jobInfo.getJobArea());
				params.put("refreshDate", jobInfo.getRefreshDate());
				params.put("jobSource", jobInfo.getJobSource());
				params.put("dreamAttract", jobInfo.getDreamAttract());
			} else {
				// 取消收藏
				url = AppUtils.baseUrl + "/MobileChance/collect_delete";
				params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
				params.put("jobLink", jobInfo.getJobLink());
			}
		}
		AjaxCallback<String> callback = new CollectJobCallback(this, isAdd, isCollect, position);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		JobInfo job = jobs.get(position);
		// Clears the select flag on every job so that only the tapped one stays marked.
		for (int i = 0; i < jobs.size(); i++) {
			jobs.get(i).setSelect(false);
		}
		jobs.get(position).setSelect(true);
		// The opened job is recorded only for a logged-in user with a network; the job link is
		// opened either way.
		if (AppUtils.isLogin && AppManager.getInstance().getNetworkType(context) != -1) {
			syncJobState(true, false, job, position);
		}
		Uri uri = Uri.parse(job.getJobLink());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Requests one page of results. For example, after two pull-ups startPage is 3, so with
	 * pageRecord 10 the request asks for page 3 at 10 records per page. Guests send accountId 0 in
	 * place of a real account.
	 */
	public void loadJobs() {
		if (showLoading) {
			loadingDialog.show("正在加载中...");
		}
		String url = AppUtils.baseUrl + "/MobileChance/job_find";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("industryId", industryId);
		params.put("areaId", areaId);
		params.put("keyWord", keyWord);
		params.put("salary", basePay);
		params.put("startPage", startPage);
		params.put("pageRecord", pageRecord);
		if (AppUtils.isLogin) {
			params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
		} else {
			params.put("accountId", 0);
		}
		// isCovered is always sent as 1.
		params.put("isCovered", 1);
		params.put("dreamOrder", dreamOrder);
		AjaxCallback<String> callback = new ResetResultJobListCallback(this);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (pageEnd == 0) {
			if (AppManager.getInstance().getNetworkType(context) == -1) {
				refreshView.onFooterRefreshComplete();
				ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT)
						.show();
			} else {
				// startPage is raised before the request is built, so the new page number goes out
				// with it.
				startPage += 1;
				loadJobs();
			}
		} else {
			refreshView.onFooterRefreshComplete();
			ToastHelper.makeToast(context, false, 0, R.string.dow_msg_no, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (AppManager.getInstance().getNetworkType(context) == -1) {
			refreshView.onHeaderRefreshComplete();
			ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT)
					.show();
		} else {
			// Going back to page 1 makes the next load fetch the first page again.
			startPage = 1;
			loadJobs();
		}
	}

	// 收藏
	@Override
	public void onCollectClick(int position) {
		if (AppManager.getInstance().getNetworkType(context) == -1) {
			ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (AppUtils.isLogin) {
				JobInfo job = jobs.get(position);
				// isCollected equal to 1 means the job is already collected, so the call deletes
				// it; any other value adds it.
				syncJobState(false, job.getIsCollected() != 1, job, position);
			} else {
				// Guests are sent to the login screen instead of syncing.
				Intent login = new Intent(context, LoginActivity.class);
				startActivity(login);
			}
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

	// 设置推送时间
	private void showPushTimeDialog() {
		final Dialog dialogNum = new Dialog(Reset_resultListActivity.this, R.style.customDialog);
		dialogNum.setContentView(R.layout.dialog_setpush_time);
		dialogNum.setCancelable(true);
		dialogNum.setCanceledOnTouchOutside(true);
		dialogNum.show();

		// The width is set after show to 90% of the display width; for example, a 1080 px wide
		// display gives 972.
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogNum.getWindow().getAttributes();
		p.width = (int) (d.getWidth() * 0.9);// 宽度为屏幕的90%
		p.height = p.height;
		dialogNum.getWindow().setAttributes(p);

		final Spinner spinner = (Spinner) dialogNum.findViewById(R.id.spinner_time);
		List<String> timeList = new ArrayList<String>();

		// Builds 24 labels from "00:00" to "23:00", zero-padding hours 0 to 9. Each label's index
		// equals its hour, so the selected position is used directly as pushTime.
		for (int i = 0; i <= 23; i++) {
			if (i < 10) {
				timeList.add("0" + i + ":00");
			} else {
				timeList.add(i + ":00");
			}
		}

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				timeList);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		// Index 20 preselects "20:00".
		spinner.setSelection(20);// 默认显示20点

		Button okBtn = (Button) dialogNum.findViewById(R.id.btn_dialog_ok);
		okBtn.setOnClickListener(new PushTimeOkListener(this, dialogNum, spinner));
	}

	// 添加梦想
	public void addDream(int accountId, int areaId, int industryId, int salary, String keyWord, String dreamOrder,
			int pushTime
	) {
		// Saves the current search as a subscription. pushTime is the spinner hour 0 to 23, stage
		// is always sent as 0, and degree and workYears come from the Intent-derived fields, not
		// from parameters.
		String url = AppUtils.baseUrl + "/MobileChance/dream_add";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put(	"accountId",accountId);
		params.put("areaId", areaId);
		params.put("industryId", industryId);
		params.put("stage", 0);
		params.put("salary", salary);
		params.put("keyWord", keyWord);
		params.put("dreamOrder", dreamOrder);
		params.put("pushTime", pushTime);
		params.put("degree", educationId);
		params.put("workYears", workYearId);
		AjaxCallback<String> callback = new ResetResultAddDreamCallback(this);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);

	}

	@Override
	public void onJobClick(JobInfo job) {

		// The JobInfo goes as a Serializable extra, together with the current title text.
		Intent intent = new Intent(this, PositionLocationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("jobInfo", job);
		intent.putExtras(bundle);
		intent.putExtra("title", titleView.getText().toString());
		startActivity(intent);
	}

	/**
	 * Static nested class that holds an explicit reference to the activity, the dialog and the
	 * spinner, and reads the activity's package-visible fields.
	 */
	private static class PushTimeOkListener implements OnClickListener {
		final Reset_resultListActivity activity;
		private final Dialog dialog;
		private final Spinner spinner;

		PushTimeOkListener(final Reset_resultListActivity reset_resultListActivity, final Dialog dialog,
				final Spinner spinner) {
			this.activity = reset_resultListActivity;
			this.dialog = dialog;
			this.spinner = spinner;
		}

		@Override
		public void onClick(final View v) {
			// The branch depends on currentUser being non-null, not on AppUtils.isLogin.
			if (AppUtils.currentUser != null) {
				dialog.dismiss();
				int accountId = AppUtils.currentUser.getUser().getAccountId();

				if (AppManager.getInstance().getNetworkType(activity.context) == -1) {
					ToastHelper.makeToast(activity.context, false, 0, R.string.network_anomalies,
							Toast.LENGTH_SHORT).show();
				} else {
					// A null or empty basePay sends salary 0. Otherwise it must be integer text:
					// "5000" sends 5000, and non-numeric text makes Integer.parseInt throw
					// NumberFormatException.
					if (TextUtils.isEmpty(activity.basePay)) {
						activity.addDream(accountId, activity.areaId, activity.industryId, 0,
								activity.keyWord, activity.dreamOrder, spinner.getSelectedItemPosition());
					} else {
						activity.addDream(accountId, activity.areaId, activity.industryId,
								Integer.parseInt(activity.basePay), activity.keyWord, activity.dreamOrder,
								spinner.getSelectedItemPosition());
					}
				}
			} else {
				// Without a user the dialog stays open, and LoginActivity starts with the chosen
				// hour, the attention flag and the welcome flag as extras.
				ToastHelper.makeToast(activity.context, false, 0, R.string.login_prompt,
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity.context, LoginActivity.class);
				intent.putExtra("logintype", 0);
				intent.putExtra("iswelcome", activity.isWelcome);
				intent.putExtra("isattention", true);
				intent.putExtra("pushTime", spinner.getSelectedItemPosition());
				activity.startActivity(intent);
			}
		}
	}
}
