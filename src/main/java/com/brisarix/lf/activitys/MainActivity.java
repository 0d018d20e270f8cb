/*
 * Fragment for the home job list. When its activity is created it binds the views, reads the
 * search filters and login flags from the "mobilec" preferences, and counts the visit. It then
 * either starts an auto-login or loads the first page of jobs, depending on the network state. Job
 * lists, logins and collection changes are all posted through the shared aQuery instance, using
 * callback classes that hold this fragment. The fields pageIndex, endOfData, showLoading,
 * loadingDialog and jobs are shared by the pull-to-refresh handlers, the click handlers and those
 * callbacks. initViews must run before initData, because initData writes to promptText and
 * jobListView.
 */
package com.brisarix.lf.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.JobAdapter;
import com.brisarix.lf.adapter.OnCollectClickListener;
import com.brisarix.lf.adapter.OnJobClickListener;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.callback.CheckedListener;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.OnFooterRefreshListener;
import com.brisarix.lf.view.OnHeaderRefreshListener;
import com.brisarix.lf.view.PullToRefreshView;
import com.brisarix.lf.view.ToastHelper;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fragment registers itself as every listener it implements, so one onClick handles all
 * buttons by switching on the view id, and the refresh view, adapter and application call back
 * into the methods below.
 */
public class MainActivity extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnCollectClickListener, OnJobClickListener,
		CheckedListener, OnFooterRefreshListener,
		OnHeaderRefreshListener {

	/**
	 * 标题布局栏
	 */
	private RelativeLayout titleLayout;
	/**
	 * 首页
	 */
	private TextView homeText;
	/**
	 * 无网络布局
	 */
	FrameLayout noNetworkLayout;
	/**
	 * 刷新按钮（无网络布局）
	 */
	private Button refreshButton;
	/**
	 * 设置按钮（无网络布局）
	 */
	private Button setNetworkButton;
	/**
	 * 搜索按钮
	 */
	private ImageView searchImage;
	/**
	 * 定位按钮
	 */
	private ImageView locationImage;
	/**
	 * 页面刷新下拉布局
	 */
	PullToRefreshView refreshView;
	/**
	 * 列表为空的时候显示
	 */
	LinearLayout noDataLayout;
	/**
	 * 重置梦想按钮
	 */
	private ImageView resetDreamImage;
	/**
	 * 任务栏推送按钮
	 */
	Button attentionButton;
	/**
	 * 列表（固定的title）推送按钮
	 */
	Button titleAttentionButton;
	/**
	 * 持久化的存储机制------>Perferences(也是以键值对的形式存在)------>xml
	 */
	private SharedPreferences prefs = null;
	/**
	 * 职位信息列表
	 */
	private ListView jobListView;
	/**
	 * 职位信息列表的展示内容
	 */
	List<JobInfo> jobs;
	/**
	 * 自定义的Adapter，绑定数据
	 */
	JobAdapter jobAdapter;
	/**
	 * 页码，初始为1
	 */
	int pageIndex = 1;
	/**
	 * 页面数据量
	 */
	private int pageSize = 10;
	/**
	 * 页面标题；亲，薪资超越￥......的就在下面哦！
	 */
	TextView positionText;
	/**
	 * 后台数据全部加载完成
	 */
	int endOfData = 0;
	/**
	 * 是否显示进度条
	 */
	boolean showLoading = true;
	/**
	 * 职位搜索条件
	 */
	private int industryId;
	/**
	 * Together with industryId, these filters are read from preferences in initData and sent as
	 * job_find parameters on every loadJobs call. The salary value is also shown in the prompt
	 * texts.
	 */
	private int areaId;
	private String keyWord;
	private String salary;

	private String dataOrder;
	/**
	 * 梦想排序
	 */
	private String dreamOrder;
	/**
	 * Set once in initData to the salary prompt, using the salary read from preferences.
	 */
	TextView promptText;
	/**
	 * 应用加载进度条
	 */
	LoadingDialog loadingDialog;

	/**
	 * Clicking this reloads with the current pageIndex, not page 1.
	 */
	private ImageView refreshImage;

	/**
	 * Sent as the dreamId parameter with collect_add requests. It starts at 0.
	 */
	int dreamId = 0;
	/**
	 * 活动入口
	 */
	private RelativeLayout activityLayout;
	/**
	 * 首页访问次数
	 */
	int visitCount;
	/**
	 * Kept from initData, where it writes the incremented visit count back under "count".
	 */
	private SharedPreferences.Editor editor;
	/**
	 * popupwindow是否已经展示过
	 */
	boolean popupShown = false;

	/**
	 * The layout is inflated with no parent. Views are looked up later, in onActivityCreated, once
	 * getView() returns this view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_main, null);
		return view;
	}

	/**
	 * 创建popupWindow，提示用户可能出现的问题
	 */
	void showPopupWindow() {
		// The flag is set as soon as this method runs, before the window is created or shown.
		popupShown = true;
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.main_popup_window, null);
		ImageView imgBtn = (ImageView) view.findViewById(R.id.img_know);
		final PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The window fills the screen (MATCH_PARENT both ways) and is anchored on titleLayout, so
		// initViews must have run first.
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(titleLayout, Gravity.TOP, 0, 0);
		// Clicking the image inside the popup is what dismisses it.
		imgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 初始化布局文件
	 */
	void initViews(View view) {
		// Every clickable view below gets this fragment as its listener, and onClick tells them
		// apart by resource id.
		titleLayout = (RelativeLayout) view.findViewById(R.id.layout_title);
		homeText = (TextView) view.findViewById(R.id.txt_main_home);
		homeText.setOnClickListener(this);
		noNetworkLayout = (FrameLayout) view
				.findViewById(R.id.no_network_layout);
		refreshButton = (Button) view.findViewById(R.id.btn_refresh_data);
		refreshButton.setOnClickListener(this);
		setNetworkButton = (Button) view.findViewById(R.id.btn_set_network);
		setNetworkButton.setOnClickListener(this);
		searchImage = (ImageView) view.findViewById(R.id.img_main_serach);
		searchImage.setOnClickListener(this);
		locationImage = (ImageView) view.findViewById(R.id.img_main_location);
		locationImage.setOnClickListener(this);
		refreshView = (PullToRefreshView) view
				.findViewById(R.id.main_pulltorefreshview);
		noDataLayout = (LinearLayout) view.findViewById(R.id.layout_nodata);
		resetDreamImage = (ImageView) view
				.findViewById(R.id.img_main_resetdream);
		resetDreamImage.setOnClickListener(this);
		attentionButton = (Button) view.findViewById(R.id.btn_attention);
		attentionButton.setOnClickListener(this);

		// Pulling down calls onHeaderRefresh, which reloads page 1. Pulling up calls
		// onFooterRefresh, which loads the next page.
		refreshView.setOnFooterRefreshListener(this);// 底部刷新监听
		refreshView.setOnHeaderRefreshListener(this);// 顶部刷新监听

		// The header is inflated on its own and added to the list, so it takes list position 0 and
		// onItemClick shifts positions by one.
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_main_head, null);
		positionText = (TextView) headerView.findViewById(R.id.txt_position);
		activityLayout = (RelativeLayout) headerView
				.findViewById(R.id.layout_activity);
		activityLayout.setOnClickListener(this);
		titleAttentionButton = (Button) headerView
				.findViewById(R.id.btn_title_attention);
		titleAttentionButton.setOnClickListener(this);

		jobListView = (ListView) view.findViewById(R.id.list_main_job);
		jobListView.setOnItemClickListener(this);
		// This must run before setAdapter in initData. On older platform versions, adding a header
		// after an adapter is set throws.
		jobListView.addHeaderView(headerView);

		refreshImage = (ImageView) view.findViewById(R.id.img_refresh_data);
		refreshImage.setOnClickListener(this);
		promptText = (TextView) view.findViewById(R.id.txt_prompt);
	}

	/**
	 * 初始化数据，主要在创建和刷新的时候
	 */
	void initData() {
		// Runs once per onActivityCreated. The visit count therefore goes up by one each time the
		// fragment's activity is created: a stored 4 becomes 5.
		loadingDialog = new LoadingDialog(getActivity());
		prefs = getActivity().getSharedPreferences("mobilec", Context.MODE_PRIVATE);
		keyWord = prefs.getString("POSITION_DATA", "");
		salary = prefs.getString("BASEPAY_DATA", "");
		industryId = prefs.getInt("EXCEPT_ID", 0);
		areaId = prefs.getInt("LOCATION_ID", 0);
		dataOrder = prefs.getString("DATAORDER", "");
		dreamOrder = prefs.getString("DREAMORDER", "");
		// 记录首页的访问次数，即应用开启的次数
		visitCount = prefs.getInt("count", 0);
		// commit() writes synchronously, so the new count is on disk before the job request
		// starts.
		editor = prefs.edit();
		visitCount++;
		editor.putInt("count", visitCount);
		editor.commit();
		promptText.setText("亲，薪资超越￥" + salary + "的就在下面哦！");
		jobs = new ArrayList<JobInfo>();
		jobAdapter = new JobAdapter(getActivity(), jobs,
				AppUtils.isLogin);
		jobAdapter.setJobClickListener(this);
		jobAdapter.setOnCollectClickListener(this);
		jobListView.setAdapter(jobAdapter);
		// Three outcomes. If auto-login is on, the user is logged out and the network is up,
		// login() is called and no job request is made here. In the other cases, no network shows
		// the no-network layout, and otherwise page pageIndex is loaded for the current login
		// state.
		if (prefs.getBoolean("isAutologin", false)) {// 如果自动登录
			if (!AppUtils.isLogin) {// 如果当前的处于未登录状态
				if (AppManager.getInstance().getNetworkType(getActivity()) != -1) {// 有网络就自动登录
					login(prefs.getString("uname", ""),
							prefs.getString("upwd", ""));
				} else {// 没有网络
					noNetworkLayout.setVisibility(View.VISIBLE);
				}
			} else {// 如果当前的处于登录状态
				if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {// 没有网络
					noNetworkLayout.setVisibility(View.VISIBLE);
				} else {
					noNetworkLayout.setVisibility(View.GONE);
					loadJobs(AppUtils.isLogin);
				}
			}
		} else {// 没有自动登录
			if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {
				noNetworkLayout.setVisibility(View.VISIBLE);
			} else {
				noNetworkLayout.setVisibility(View.GONE);
				loadJobs(AppUtils.isLogin);
			}
		}
		// Registers with the application so that onChecked can be triggered from outside this
		// fragment.
		MobileChanceApplication.setCheckedListener(this);
	}

	/**
	 * 加载职位列表
	 */
	public void loadJobs(boolean isCurrentUser) {
		// The dialog appears only while showLoading is true. The click and onChecked paths set it
		// to true and build a fresh dialog before reloading.
		if (showLoading) {
			loadingDialog.show("正在加载...");
		}
		String jobUrl = AppUtils.baseUrl
				+ "/MobileChance/job_find";
		// A TreeMap sends the parameters sorted by key. pageIndex and pageSize go out as startPage
		// and pageRecord: after two footer refreshes from page 1, the request carries startPage 3
		// and pageRecord 10.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("industryId", industryId);
		params.put("areaId", areaId);
		params.put("keyWord", keyWord);
		params.put("salary", salary);
		params.put("startPage", pageIndex);
		params.put("pageRecord", pageSize);
		// Logged-out requests send accountId 0 instead of reading currentUser, which is only filled
		// after a login.
		if (isCurrentUser) {
			params.put("accountId", AppUtils.currentUser.getUser()
					.getAccountId());
		} else {
			params.put("accountId", 0);
			// Only the logged-out path refreshes the header text here.
			positionText.setText("亲，薪资超越￥" + salary + "的就在下面哦！");
		}
		params.put("isCovered", 2);
		params.put("dreamOrder", dreamOrder);
		System.out.println(jobUrl + "params》》》》》》main>>>>>>>>>>" + params);
		// The callback gets this fragment and the login flag this request was built with.
		AjaxCallback<String> callback = new MainJobListCallback(this,
				isCurrentUser);
		callback.url(jobUrl).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	/**
	 * 更新收藏信息
	 */
	public void updateJobCollection(boolean isCheck, boolean isCollect, JobInfo job,
			int position) {
		// isCheck takes precedence and posts check_add with the job details. Otherwise isCollect
		// true posts collect_add with the same details plus dreamId, and false posts
		// collect_delete with just accountId and jobLink. The position is passed to the callback
		// so it can refer to the job in the list.
		String collectionUrl;
		Map<String, Object> params = new TreeMap<String, Object>();
		if (isCheck) {
			collectionUrl = AppUtils.baseUrl
					+ "/MobileChance/check_add";
			// These branches read the account id from currentUser, so callers must only reach them
			// while isLogin is true, as onCollectClick and onItemClick check first.
			params.put("accountId", AppUtils.currentUser.getUser()
					.getAccountId());
			params.put("jobName", job.getJobName());
			params.put("jobLink", job.getJobLink());
			params.put("corpName", job.getCorpName());
			params.put("corpLink", job.getCorpLink());
			params.put("salary", job.getSalaryRange());
			params.put("jobArea", job.getJobArea());
			params.put("refreshDate", job.getRefreshDate());
			params.put("jobSource", job.getJobSource());
			params.put("dreamAttract", job.getDreamAttract());
		} else if (isCollect) {
			collectionUrl = AppUtils.baseUrl
					+ "/MobileChance/collect_add";
			params.put("accountId", AppUtils.currentUser.getUser()
					.getAccountId());
			params.put("jobName", job.getJobName());
			params.put("jobLink", job.getJobLink());
			params.put("corpName", job.getCorpName());
			params.put("corpLink", job.getCorpLink());
			params.put("salary", job.getSalaryRange());
			params.put("jobArea", job.getJobArea());
			params.put("refreshDate", job.getRefreshDate());
			params.put("jobSource", job.getJobSource());
			params.put("dreamAttract", job.getDreamAttract());
			params.put("dreamId", dreamId);
		} else {
			collectionUrl = AppUtils.baseUrl
					+ "/MobileChance/collect_delete";
			params.put("accountId", AppUtils.currentUser.getUser()
					.getAccountId());
			params.put("jobLink", job.getJobLink());
		}
		AjaxCallback<String> callback = new JobCollectCallback(this, isCheck, isCollect,
				position);
		callback.url(collectionUrl).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	/**
	 * 自动登录
	 */
	private void login(String account, String password) {
		// Posts the stored credentials with userType 1. MainLoginCallback receives this fragment
		// to handle the result.
		String loginUrl = AppUtils.baseUrl
				+ "/MobileChance/account_login";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("username", account);
		params.put("password", password);
		params.put("userType", 1);
		AjaxCallback<String> callback = new MainLoginCallback(this);
		callback.url(loginUrl).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	/**
	 * getView() is non-null here because onCreateView has returned.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		initData();
	}

	/**
	 * Resuming does not reload data. Reloads come from refresh gestures, clicks and onChecked.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {// 重新加载数据
		// With no network, the header is completed straight away so the refresh indicator stops,
		// and a toast is shown.
		if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {// 没有网络
			refreshView.onHeaderRefreshComplete();
			ToastHelper.makeToast(getActivity(), false, 0,
					R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			// Resetting to page 1 makes the request start from the first page again.
			pageIndex = 1;
			loadJobs(AppUtils.isLogin);
		}
	}

	@Override
	// 主要是分页的设置
	public void onFooterRefresh(PullToRefreshView view) {// 加载下一页的数据
		// endOfData 0 means more pages may exist. pageIndex is raised before the request, so page
		// 2 is requested after page 1.
		if (endOfData == 0) {// 如果后台的数据没有被全部加载
			if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {// 没有网络
				refreshView.onFooterRefreshComplete();
				ToastHelper.makeToast(getActivity(), false, 0,
						R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			} else {
				pageIndex += 1;
				loadJobs(AppUtils.isLogin);
			}
		} else {// 如果加载完成了后台的数据,就没有下一页了
			// Once all data has loaded, the footer is completed and a no-more-data toast is shown
			// instead of a request.
			refreshView.onFooterRefreshComplete();// 更新底部状态
			ToastHelper.makeToast(getActivity(), false, 0, R.string.dow_msg_no, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_main_home:// 首页
			MobileChanceApplication.dismissCallback.onDismiss();
			break;
		case R.id.img_main_serach:// 搜索
			Intent searchIntent = new Intent(getActivity(),
					QuickSearchActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.img_main_resetdream:// 重置梦想
			// With no network, a toast is shown and the system settings open. Otherwise
			// WelcomeActivity opens with "isreset" set to true.
			if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {// 没有网络
				ToastHelper.makeToast(getActivity(), false, 0,
						R.string.welcome_connection, Toast.LENGTH_LONG).show();
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent);
			} else {
				Intent welcomeIntent = new Intent(getActivity(), WelcomeActivity.class);
				welcomeIntent.putExtra("isreset", true);
				startActivity(welcomeIntent);
			}
			break;
		case R.id.img_refresh_data:// 刷新数据
			if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {// 没有网络
				ToastHelper.makeToast(getActivity(), false, 0,
						R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			} else {
				// A new dialog is created for each reload, and pageIndex is left unchanged.
				showLoading = true;
				loadingDialog = new LoadingDialog(getActivity());
				loadJobs(AppUtils.isLogin);
			}
			break;
		case R.id.btn_attention:// 任务栏推送按钮
			showPushTimeDialog();
			break;
		case R.id.btn_title_attention:// 列表推送按钮
			showPushTimeDialog();
			break;
		case R.id.btn_refresh_data:
			if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {// 没有网络
				ToastHelper.makeToast(getActivity(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			} else {
				// Hides the no-network layout and repeats initData's login decision: auto-login
				// users who are logged out log in, and everyone else reloads jobs.
				showLoading = true;
				loadingDialog = new LoadingDialog(getActivity());
				noNetworkLayout.setVisibility(View.GONE);
				if (prefs.getBoolean("isAutologin", false)) {//如果自动登录
					if (!AppUtils.isLogin) {//如果当前的处于未登录状态
						if (AppManager.getInstance().getNetworkType(getActivity()) != -1) {// 有网络就自动登录
							login(prefs.getString("uname", ""), prefs.getString("upwd", ""));
						}
					} else {//如果当前的处于登录状态
						loadJobs(AppUtils.isLogin);
					}
				} else {//如果没有自动登录，直接加载
					loadJobs(AppUtils.isLogin);
				}
			}
			break;
		case R.id.btn_set_network:
			// Opens the system settings screen for the user.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCollectClick(final int position) {
		// Here position indexes jobs directly, with no header offset. A job with isCollected 1 is
		// deleted, and any other value adds it.
		if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {
			ToastHelper.makeToast(getActivity(), false, 0,
					R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			if (AppUtils.isLogin) {
				JobInfo job = jobs.get(position);
				updateJobCollection(false,
						job.getIsCollected() != 1, job, position);
			} else {
				// Logged-out users are sent to the login screen instead of changing a collection.
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	// 职位的外部链接功能
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header and is ignored, so list position 3 maps to jobs.get(2).
		if (position != 0) {
			JobInfo job = jobs.get(position - 1);
			if (AppUtils.isLogin
					&& AppManager.getInstance()
							.getNetworkType(getActivity()) != -1) {
				// The view record is posted only when the user is logged in and online. The link
				// is opened either way.
				updateJobCollection(true, false, job, position - 1);
			}
			// The job is marked as looked at and the adapter is redrawn before the link opens in
			// an external viewer through ACTION_VIEW.
			jobs.get(position - 1).setLook(true);
			jobAdapter.setData(jobs, AppUtils.isLogin);
			Uri uri = Uri.parse(job.getJobLink());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	@Override
	public void onChecked(boolean redrawOnly) {
		// Triggered through the application-wide listener set in initData.
		if (redrawOnly) {
			jobAdapter.setData(jobs, AppUtils.isLogin);
		} else {
			if (AppManager.getInstance().getNetworkType(getActivity()) == -1) {
				// With no network, the no-network layout is shown and the jobs already loaded stay
				// in place.
				noNetworkLayout.setVisibility(View.VISIBLE);
			} else {
				noNetworkLayout.setVisibility(View.GONE);
				// The list is rebuilt from page 1 with the current login state; true above only
				// redraws the loaded jobs with the new user state.
				pageIndex = 1;
				showLoading = true;
				loadingDialog = new LoadingDialog(getActivity());
				loadJobs(AppUtils.isLogin);
			}
		}
	}

	/**
	 * 设置职位推送的时间
	 */
	private void showPushTimeDialog() {
		// The dialog can be dismissed with the back key or by touching outside it. Its width is
		// set to 90% of the screen after show(): a 1080-pixel screen gives 972.
		final Dialog dialog = new Dialog(getActivity(), R.style.customDialog);
		dialog.setContentView(R.layout.dialog_setpush_time);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		// 获取屏幕的宽度
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// 获取dialog布局元素结构
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// 根据比例设置dialog的宽度
		layoutParams.width = (int) (display.getWidth() * 0.9);
		layoutParams.height = layoutParams.height;
		dialog.getWindow().setAttributes(layoutParams);

		final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner_time);
		List<String> data_list = new ArrayList<String>();
		// This builds 24 entries, "00:00" to "23:00", so each index equals its hour.
		for (int i = 0; i <= 23; i++) {
			String time;
			if (i < 10) {
				time = "0" + i + ":00";
			} else {
				time = i + ":00";
			}
			data_list.add(time);
		}
		ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, data_list);
		arr_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(arr_adapter);
		// Index 20 preselects "20:00".
		spinner.setSelection(20);

		Button okBtn = (Button) dialog.findViewById(R.id.btn_dialog_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("isattention", true);
				// The spinner position, 0 to 23, is passed to LoginActivity as the hour, together
				// with "isattention" set to true.
				intent.putExtra("pushTime", spinner.getSelectedItemPosition());
				startActivity(intent);
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onJobClick(JobInfo job) {
		// The job is passed whole through a Bundle, so JobInfo must be Serializable. The current
		// header text goes along as the title.
		Intent intent = new Intent(getActivity(), PositionLocationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("jobInfo", job);
		intent.putExtras(bundle);
		intent.putExtra("title", positionText.getText().toString());
		startActivity(intent);
	}
}
