/*
 * Shows a career report screen: a dream pie chart built from the user's ranked choices, a salary
 * summary line, and buttons that lead to job lists, pay and consumption detail pages, login, and a
 * job subscription flow. The inputs come from intent extras when someone else's report is viewed
 * (look mode), or from the "mobilec" shared preferences otherwise. onCreate turns these into
 * 1-based slot orders, zeroes the area and industry ids whose choice was not ranked, and then
 * starts the analyze request. The chart builders share the order fields and label helpers.
 * Subscribing goes through showPushTimeDialog, which either posts addDream for a logged-in user or
 * hands the chosen hour to the login screen.
 */
package com.brisarix.lf.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.ChartListAdapter;
import com.brisarix.lf.chart.ChartItem;
import com.brisarix.lf.chart.PieChartItem;
import com.brisarix.lf.entity.ConsumeInfo;
import com.brisarix.lf.entity.ExperienceInfo;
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
 * The activity is its own click listener, so every view wired in findViews is handled by the
 * single switch in onClick.
 */
public class Position_Report2Activity extends ShareTitleActivity implements
		OnClickListener {

	private Button subscribeButton, lookJobButton;// 订阅岗位 || 查看岗位
	private TextView showSummaryText;// 显示出的工作年限和学历
	TextView showAllPromptText, showAllText;// 汇总的提示
	private ListView reportList;// 占比
	ListView workYearList, locationList;// 工作年限列表 地点列表
	private ImageView backImage;
	private Intent navIntent;// 启动activity用
	private ChartListAdapter reportAdapter;// 适配器
	ChartListAdapter workYearAdapter, locationAdapter;// 适配器
	/**
	 * Backs reportAdapter; onCreate adds exactly one dream pie item to it before setting the
	 * adapter.
	 */
	private ArrayList<ChartItem> reportItems = new ArrayList<ChartItem>();// 饼形图
	ArrayList<ChartItem> workYearItems = new ArrayList<ChartItem>(),
			locationItems = new ArrayList<ChartItem>();// 工作年限和地点
	private TextView lookMyPayText, reportConsumeText;

	TextView reportLocationText, reportYiText,

	reportShiText, reportZhuText, reportXingText, reportWanText,
			reportTouText, locationRealText, locationConsumeText,
			locationPromptText, locationRentingText, locationBuyText,
			trafficTimeText, trafficPayText, foodPayText, clothesPayText,
			otherPayText, realIncomeText, realPayText, realPromptText,
			hopePayText, hopeIncomeText, needHaveText, needPromptText,
			hopeSurplusText, hopePromptText, reportShowPayText,
			realSurplusText;

	private TextView payInfoText;// 显示出的工资信息
	LinearLayout payLayout, locationPayLayout, needPromptLayout;
	ImageView allPayNoDataImage;
	TextView allPayNoDataText;
	/**
	 * Taken only from the "isLook" extra. It hides the back image and both job buttons, and it
	 * makes the back key close the screen directly.
	 */
	private boolean isLookMode;// 是否为看别人进来的
	int areaId, industryId;
	private int educationId = 4;
	int workYearId = 1;
	private String education = "大专";
	/**
	 * dreamOrder and dataOrder are read as raw extras and passed on unchanged to the job list
	 * screen and to addDream.
	 */
	String dreamOrder, dataOrder, workYear = "0-2年", location,
			basePay, position, except;
	/**
	 * The 1-based slot of each choice in the dream pie; 0 means the choice was not ranked, so its
	 * slot stays empty. For location and except, 0 also forces areaId or industryId to 0.
	 */
	private int locationOrder, positionOrder, basePayOrder, exceptOrder;
	boolean isWelcome;
	LoadingDialog loadingDialog;
	/**
	 * Picks where leaving the report goes: true opens Reset_resultListActivity with the filter
	 * extras, false opens FragmentChangeActivity.
	 */
	boolean isReset = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position_report2);
		preferences = getSharedPreferences("mobilec",
				Context.MODE_PRIVATE);
		isLookMode = getIntent().getBooleanExtra("isLook", false);
		isReset = getIntent().getBooleanExtra("isreset", false);
		isWelcome = getIntent().getBooleanExtra("iswelcome", false);
		dreamOrder=getIntent().getStringExtra("dreamOrder");
		dataOrder=getIntent().getStringExtra("dataOrder");
		// backImage and the two buttons must already be assigned by this point, since this branch
		// touches them right after setContentView.
		if (isLookMode) {// 看别人进来的 隐藏不需要的控件
			backImage.setVisibility(View.GONE);
			lookJobButton.setVisibility(View.GONE);
			subscribeButton.setVisibility(View.GONE);
			// The order string gives each choice's position by digit. For example, "2143" yields
			// locationOrder 2 ("1" at index 1), basePayOrder 1, exceptOrder 4 and positionOrder 3.
			// A missing digit gives indexOf -1, so that order becomes 0. This branch needs the
			// dreamOrder extra to be present.
			String order=getIntent().getStringExtra("dreamOrder");
			locationOrder = order.indexOf("1")
					+ 1;
			location = getIntent().getStringExtra("location");
			basePayOrder = order
					.indexOf("2") + 1;
			basePay = getIntent().getStringExtra("basepay");
			exceptOrder = order
					.indexOf("3") + 1;
			except = getIntent().getStringExtra("except");
			positionOrder =  order
					.indexOf("4") + 1;
			position = getIntent().getStringExtra("position");
			education = getIntent().getStringExtra("education");
			workYear = getIntent().getStringExtra("workYear");
			
			educationId=getIntent().getIntExtra("educationId", 4);
			workYearId=getIntent().getIntExtra("workYearId", 4);
			
			// Blank extras fall back to the same defaults the preference path uses, so the summary
			// line never shows an empty part.
			if(TextUtils.isEmpty(education)){
				education="大专";
			}
			if(TextUtils.isEmpty(workYear)){
				workYear="0-2年";
			}
		} else {
			// 从缓存中获取当前选择的内容
			locationOrder = preferences.getInt("LOCATION_ORDER", 0);
			location = preferences.getString("LOCATION_DATA", "");
			basePayOrder = preferences.getInt("BASEPAY_ORDER", 0);
			basePay = preferences.getString("BASEPAY_DATA", "");
			positionOrder = preferences.getInt("POSITION_ORDER", 0);
			position = preferences.getString("POSITION_DATA", "");
			exceptOrder = preferences.getInt("EXCEPT_ORDER", 0);
			except = preferences.getString("EXCEPT_DATA", "");
			education = preferences.getString("EDUCATION", "大专");
			workYear = preferences.getString("WORKYEAR", "0-2年");
			educationId = preferences.getInt("EDUCATIONID", 4);
			workYearId = preferences.getInt("WORKYEARID", 2);

			// Only the non-look path writes isFirst = true; commit writes it synchronously before
			// the screen continues.
			preferences.edit().putBoolean("isFirst", true).commit();
		}
		int industry = getIntent().getIntExtra("industry", 0), area = getIntent()
				.getIntExtra("areaId", 0);
		// For example, with area 12 and locationOrder 0, areaId becomes 0, so the request and
		// every later intent treat the area as unset.
		areaId = locationOrder == 0 ? 0 : area;
		industryId = exceptOrder == 0 ? 0 : industry;// 进行行业ID赋值
		showSummaryText.setText(workYear + " · " + education);
		String payStr = location + " · " + position + " · " + workYear
				+ " · 的工资水平";
		// The highlight runs from the first " · " to two characters past the last one. For "L · P
		// · 0-2年 · 的工资水平", that is [1, 14), which colors " · P · 0-2年 ·" and leaves the trailing
		// text plain.
		highlightSeparators(payStr, payInfoText);// 显示出所有汇总信息
		// With which 1, createPieData ignores the consumes list, so passing null is allowed here.
		reportItems.add(new PieChartItem(createPieData(1, null),
				getApplicationContext(), "职业梦想\n定制", false));
		reportAdapter = new ChartListAdapter(getApplicationContext(), reportItems);
		reportList.setAdapter(reportAdapter);
		// When getNetworkType returns -1, only a toast is shown and no request is sent, so the
		// screen keeps just the dream pie.
		if (AppManager.getInstance()
				.getNetworkType(getApplicationContext()) == -1) {
			ToastHelper.makeToast(getApplicationContext(), false, 0,
					R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			loadAnalyzeData();
		}
	}

	// 定制模块数据
	public String[] buildSummaryValues(int industryId, int areaId,
			int locationNum, int basePayNum, int positionNum, int exceptNum) {
		// Builds the four labels for the dream pie, placing each chosen value at the slot given by
		// its order. Orders are 1-based and must be distinct values from 1 to 4. For example,
		// locationNum 2 puts location at index 1. An order of 0 (not chosen) fills no slot, and a
		// repeated order overwrites a slot and leaves another null.
		String[] summaryValues = new String[4];
		int locationSlot = locationNum - 1, basePaySlot = basePayNum - 1, positionSlot = positionNum - 1, exceptSlot = exceptNum - 1;
		if (locationSlot >= 0) summaryValues[locationSlot] = location;
		if (basePaySlot >= 0) summaryValues[basePaySlot] = "￥" + basePay;
		if (positionSlot >= 0) summaryValues[positionSlot] = position;
		if (exceptSlot >= 0) summaryValues[exceptSlot] = except;
		return summaryValues;
	}

	public void loadAnalyzeData() {
		// The dialog is kept in a field rather than a local, so it stays reachable after this
		// method returns.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show("正在加载中...");
		// TreeMap keeps the parameter keys in sorted order.
		Map<String, Object> params = new TreeMap<String, Object>();
		String url = AppUtils.baseUrl + "/MobileChance/analyze_get";

		params.put("areaId", areaId);
		params.put("industryId", industryId);
		params.put("position", position);
		params.put("workYears", workYearId);
		params.put("degree", educationId);
		// basePay is sent as the raw string; from preferences it can be "".
		params.put("salary", basePay);
		// The response is handled by Report2ResultCallback, which gets a reference to this
		// activity.
		Report2ResultCallback callback = new Report2ResultCallback(this);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	@SuppressWarnings("unchecked")
	// 所有饼型圖都會用到這
	PieData createPieData(int which, ArrayList<ConsumeInfo> consumes) {
		// The slot labels are computed for every call, but only the which == 1 branch reads them.
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		String[] summaryValues = buildSummaryValues(industryId, areaId,
				locationOrder, basePayOrder, positionOrder, exceptOrder);
		String[] consumeParts = { "衣", "食", "住", "行", "其他" };
		if (which == 1) {
			// The dream pie uses fixed weights that sum to 100, and summaryValues[i] rides along
			// as each entry's data. An unranked slot therefore carries null.
			int[] PAYDREAMpercents = { 31, 15, 27, 27 };
			for (int i = 0; i < summaryValues.length; i++) {
				yVals.add(new Entry(PAYDREAMpercents[i], i, summaryValues[i]));
			}
		} else {
			// Any value other than 1 needs a non-null consumes list with at most five items,
			// because consumeParts has five labels and a sixth item would index past it.
			for (int i = 0; i < consumes.size(); i++) {
				yVals.add(new Entry(consumes.get(i).getMajor(), i,
						consumeParts[i]));
			}
		}
		PieDataSet dataSet = new PieDataSet(yVals, "");
		dataSet.setSliceSpace(5f);
		// This setColors overload takes color resource ids and resolves them through the given
		// Context, which is why R.color ids are passed instead of color values.
		dataSet.setColors(which == 1 ? new int[] { R.color.report_color1,
				R.color.report_color2, R.color.report_color3,
				R.color.report_color4 } : new int[] { R.color.report_color7,
				R.color.report_color8, R.color.report_color9,
				R.color.report_color10, R.color.report_color11 }, this);
		// The x labels come from createLabels with the same which, giving 4 labels for the dream
		// pie and 5 for consumption, matching the entry counts.
		return new PieData(createLabels(which), dataSet);
	}

	// 按工作年限的工资柱状图
	@SuppressWarnings("unchecked")
	BarData createBarData(String position,
			ArrayList<ExperienceInfo> pays, int which) {
		// Each ExperienceInfo becomes one bar, with its wage as the height and its list index as
		// the x position. The label helper walks the same list, so the labels line up with the
		// bars.
		ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
		for (int i = 0; i < pays.size(); i++) {
			barEntries.add(new BarEntry(pays.get(i).getWage(), i));
		}
		BarDataSet dataSet = new BarDataSet(barEntries, position);
		int[] color = null;
		// which 1 draws thinner bars (50% spacing) in report_color5; any other value uses 25%
		// spacing and report_color6.
		if (which == 1) {
			dataSet.setBarSpacePercent(50f);
			color = new int[] { R.color.report_color5 };
			dataSet.setColor(getResources().getColor(R.color.report_color5));
		} else {
			dataSet.setBarSpacePercent(25f);
			color = new int[] { R.color.report_color6 };
			dataSet.setColor(getResources().getColor(R.color.report_color6));
		}
		dataSet.setColors(color, this);
		// An alpha of 255 makes a highlighted bar fully opaque.
		dataSet.setHighLightAlpha(255);
		return new BarData(getYearLabels(pays), dataSet);
	}

	/**
	 * Both lists are fixed. The dream labels do not follow the ranking orders, while the slot
	 * values from buildSummaryValues do.
	 */
	private ArrayList<String> createLabels(int which) {
		ArrayList<String> labels = new ArrayList<String>();
		if (which == 1) {
			labels.add("薪资");
			labels.add("地点");
			labels.add("行业");
			labels.add("职业");
		} else {
			labels.add("衣");
			labels.add("食");
			labels.add("住");
			labels.add("行");
			labels.add("其他");
		}
		return labels;
	}

	private ArrayList<String> getYearLabels(ArrayList<ExperienceInfo> pays) {
		ArrayList<String> labels = new ArrayList<String>();
		for (int i = 0; i < pays.size(); i++) {
			// A "应届" entry keeps just that word; any other entry loses its last character, so
			// "3-5年" becomes "3-5". An empty work-year string would make substring(0, -1) throw.
			if (pays.get(i).getWorkYears().contains("应届"))
				labels.add("应届");
			else
				labels.add(pays.get(i).getWorkYears()
						.substring(0, pays.get(i).getWorkYears().length() - 1));
		}
		return labels;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush and Umeng are resumed here and paused in onPause, keeping their session tracking
		// paired with the activity's visibility.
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
		setTitleRes(R.string.position_report);
	}

	@Override
	protected void findViews() {
		// Every listener set in this method points to this activity, so their clicks all land in
		// onClick.
		backImage = (ImageView) findViewById(R.id.img_back);
		backImage.setOnClickListener(this);
		reportList = (ListView) findViewById(R.id.list_report);
		showSummaryText = (TextView) findViewById(R.id.txt_show_hava);
		payInfoText = (TextView) findViewById(R.id.txt_show_payinfo);
		showAllText = (TextView) findViewById(R.id.txt_show_all);
		showAllPromptText = (TextView) findViewById(R.id.txt_show_allpayprompt);
		workYearList = (ListView) findViewById(R.id.list_workyear);
		reportShowPayText = (TextView) findViewById(R.id.txt_report_showpay);
		reportShowPayText.setOnClickListener(this);
		reportLocationText = (TextView) findViewById(R.id.txt_report_location);
		locationConsumeText = (TextView) findViewById(R.id.txt_location_consume);
		locationPromptText = (TextView) findViewById(R.id.txt_location_prompt);
		locationList = (ListView) findViewById(R.id.list_location);
		locationRentingText = (TextView) findViewById(R.id.txt_location_renting);
		locationBuyText = (TextView) findViewById(R.id.txt_location_buy);
		trafficTimeText = (TextView) findViewById(R.id.txt_traffic_time);
		trafficPayText = (TextView) findViewById(R.id.txt_traffic_pay);
		foodPayText = (TextView) findViewById(R.id.txt_food_pay);
		clothesPayText = (TextView) findViewById(R.id.txt_clothes_pay);
		otherPayText = (TextView) findViewById(R.id.txt_other_pay);
		reportConsumeText = (TextView) findViewById(R.id.txt_report_consume);
		reportConsumeText.setOnClickListener(this);
		// Only the text from "我" to the end of the phrase is colored, marking the tappable part.
		highlightKeyword("消费费用太高，我要爆每月消费", reportConsumeText, "我");
		locationRealText = (TextView) findViewById(R.id.txt_location_real);
		realIncomeText = (TextView) findViewById(R.id.txt_real_income);
		realPayText = (TextView) findViewById(R.id.txt_real_pay);
		realSurplusText = (TextView) findViewById(R.id.txt_real_surplus);
		realPromptText = (TextView) findViewById(R.id.txt_real_prompt);
		lookMyPayText = (TextView) findViewById(R.id.txt_look_mypay);
		lookMyPayText.setOnClickListener(this);
		highlightKeyword("你是月光族么？查看我的收入状况", lookMyPayText, "我");
		hopeIncomeText = (TextView) findViewById(R.id.txt_hope_income);
		hopePayText = (TextView) findViewById(R.id.txt_hope_pay);
		hopeSurplusText = (TextView) findViewById(R.id.txt_hope_surplus);
		hopePromptText = (TextView) findViewById(R.id.txt_hope_prompt);

		reportYiText = (TextView) findViewById(R.id.txt_report_yi);
		reportShiText = (TextView) findViewById(R.id.txt_report_shi);
		reportZhuText = (TextView) findViewById(R.id.txt_report_zhu);
		reportXingText = (TextView) findViewById(R.id.txt_report_xing);
		reportWanText = (TextView) findViewById(R.id.txt_report_wan);
		reportTouText = (TextView) findViewById(R.id.txt_report_tou);

		needPromptText = (TextView) findViewById(R.id.txt_need_prompt);
		needHaveText = (TextView) findViewById(R.id.txt_need_hava);
		subscribeButton = (Button) findViewById(R.id.btn_subscribe_job);
		lookJobButton = (Button) findViewById(R.id.btn_look_job);
		subscribeButton.setOnClickListener(this);
		lookJobButton.setOnClickListener(this);
		payLayout = (LinearLayout) findViewById(R.id.linear_pay);
		locationPayLayout = (LinearLayout) findViewById(R.id.linear_location_pay);
		needPromptLayout = (LinearLayout) findViewById(R.id.linear_need_propmt);
		allPayNoDataImage = (ImageView) findViewById(R.id.img_allpay_nodata);
		allPayNoDataText = (TextView) findViewById(R.id.txt_allpay_nodata);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_subscribe_job:// 订阅岗位
			showPushTimeDialog();
			break;
		case R.id.btn_look_job:// 看看岗位
			Intent intent;
			// The reset path rebuilds the job list with the current filters, including the
			// education and work-year ids.
			if(isReset){
				intent = new Intent(this, Reset_resultListActivity.class);
				intent.putExtra("industryId", industryId);
				intent.putExtra("areaId", areaId);
				intent.putExtra("keyWord", position);
				// An empty basePay is replaced in the field itself with "0", so later reads see
				// "0" too.
				if (TextUtils.isEmpty(basePay)) {
					basePay = "0";
				}
				intent.putExtra("basepay", basePay);
				intent.putExtra("dataOrder", dataOrder);
				intent.putExtra("dreamOrder", dreamOrder);
				intent.putExtra("iswelcome", isWelcome);
				intent.putExtra("educationId", educationId);
				intent.putExtra("workYearId", workYearId);
			}else{
				intent = new Intent(this, FragmentChangeActivity.class);
			}
			
			startActivity(intent);
			// The report is finished, so back from the job list does not return here.
			finish();
			break;
		case R.id.txt_report_showpay:// 已经登录情况下
			// isLogin is treated as the logged-in state; otherwise a prompt offers login before
			// opening the detail page.
			if (AppUtils.isLogin) {
				openDetailPage(1);
			} else
				showLoginPrompt(1);

			break;
		case R.id.txt_report_consume:
			if (AppUtils.isLogin) {
				openDetailPage(2);
			} else
				showLoginPrompt(2);

			break;
		case R.id.txt_look_mypay:
			if (AppUtils.isLogin) {
				// A logged-in user goes straight to the income list; otherwise login is opened
				// with logintype 7. Logintypes 6, 8 and 9 are used by the push, pay and
				// consumption paths.
				navIntent = new Intent(this, MyIncomeListActivity.class);
				startActivity(navIntent);
			} else {
				navIntent = new Intent(this, LoginActivity.class);
				navIntent.putExtra("logintype", 7);
				startActivity(navIntent);
			}
			break;
		case R.id.img_back:
			showBackDialog();
			break;
		}
	}

	/**
	 * which 1 opens the pay page with industry, area, position and work-year extras; any other
	 * value opens the consumption page with only the area. The report stays on the back stack.
	 */
	final void openDetailPage(int which) {
		if (which == 1) {
			navIntent = new Intent(this, ShowPayActivity.class);
			navIntent.putExtra("industryId", industryId);
			navIntent.putExtra("industry", except);
			navIntent.putExtra("areaId", areaId);
			navIntent.putExtra("area", location);
			navIntent.putExtra("position", position);
			navIntent.putExtra("workYearId", workYearId);
			navIntent.putExtra("workYear", workYear);
			
		} else {
			navIntent = new Intent(this, ShowConsumeActivity.class);
			navIntent.putExtra("areaId", areaId);
			navIntent.putExtra("area", location);
		}
		startActivity(navIntent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Colors from the first occurrence of keyword to the end. For "你是月光族么？查看我的收入状况" with "我", the
	 * span is [9, length), coloring "我的收入状况". A keyword missing from the phrase gives index -1,
	 * and setSpan then throws.
	 */
	void highlightKeyword(String wholePhrase, TextView v,
			String keyword) {
		SpannableString span = new SpannableString(wholePhrase);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.head_green)),
				wholePhrase.indexOf(keyword),
				wholePhrase.length(),
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		v.setText(span);
	}

	/**
	 * The phrase must contain " · " at least once, or the -1 start index makes setSpan throw.
	 */
	private void highlightSeparators(String wholePhrase, TextView v) {
		SpannableString span = new SpannableString(wholePhrase);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.resume_orange)), wholePhrase.indexOf(" · "),
				wholePhrase.lastIndexOf(" · ") + 2,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		v.setText(span);
	}

	// 返回时询问是否关注
	private void showBackDialog() {
		// Shown when the user leaves through the back image or the back key outside look mode. It
		// offers subscribing or just leaving.
		final Dialog dialog = new Dialog(this, R.style.customDialog);
		dialog.setContentView(R.layout.dialog_positionreport);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The dialog is widened to 90% of the display width; its height is left as the layout set
		// it.
		params.width = (int) (d.getWidth() * 0.9);
		params.height = params.height;
		dialog.getWindow().setAttributes(params);
		Button btnAddattention = (Button) dialog
				.findViewById(R.id.btn_addattention);
		Button btnEsc = (Button) dialog.findViewById(R.id.btn_dialog_esc);

		btnAddattention.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The attention button closes this dialog first, so only the push-time dialog
				// stays on screen.
				dialog.dismiss();
				showPushTimeDialog();
			}
		});
		btnEsc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				// Leaving from the dialog follows the same two targets as the look-job button. The
				// reset branch passes the industry, area, keyword, pay and both order extras.
				if(isReset){
					intent = new Intent(Position_Report2Activity.this, Reset_resultListActivity.class);
					intent.putExtra("industryId", industryId);
					intent.putExtra("areaId", areaId);
					intent.putExtra("keyWord", position);
					if (TextUtils.isEmpty(basePay)) {
						basePay = "0";
					}
					intent.putExtra("basepay", basePay);
					intent.putExtra("dataOrder", dataOrder);
					intent.putExtra("dreamOrder", dreamOrder);
					intent.putExtra("iswelcome", isWelcome);
				}else{
					intent = new Intent(Position_Report2Activity.this, FragmentChangeActivity.class);
				}
				startActivity(intent);
				// The dialog is dismissed after finish(), so it does not outlive the activity's
				// window.
				finish();
				dialog.dismiss();
			}
		});
	}

	// 选择推送时间并订阅
	final void showPushTimeDialog() {
		// The time list index equals the hour, so getSelectedItemPosition is sent directly as
		// pushTime.
		final Dialog dialog = new Dialog(this, R.style.customDialog);
		dialog.setContentView(R.layout.dialog_setpush_time);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = (int) (d.getWidth() * 0.9);
		params.height = params.height;
		dialog.getWindow().setAttributes(params);

		final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner_time);
		List<String> timeList = new ArrayList<String>();
		for (int i = 0; i <= 23; i++) {
			// Hours below 10 get a leading zero, so the entries run from "00:00" to "23:00".
			timeList.add(i < 10 ? "0" + i + ":00" : i + ":00");
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, timeList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Index 20 preselects "20:00".
		spinner.setSelection(20);

		Button btnOk = (Button) dialog.findViewById(R.id.btn_dialog_ok);
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a non-null currentUser can subscribe here; otherwise the flow moves to
				// login and carries the chosen hour.
				if (AppUtils.currentUser != null) {
					dialog.dismiss();
					int accountId = AppUtils.currentUser.getUser()
							.getAccountId();
					if (TextUtils.isEmpty(basePay)) {
						addDream(accountId, areaId, industryId, 0, position,
								dreamOrder, spinner.getSelectedItemPosition());
					} else {
						// A non-empty basePay must be an integer string, or parseInt throws
						// NumberFormatException inside the click handler.
						addDream(accountId, areaId, industryId, Integer
								.parseInt(basePay), position, dreamOrder,
								spinner.getSelectedItemPosition());
					}
				} else {
					goLoginForPush(dialog, spinner.getSelectedItemPosition());
				}
			}
		});
	}

	/**
	 * Offers logging in first or going on without it. which picks both the prompt text and the
	 * detail page, with 1 for pay and anything else for consumption.
	 */
	private void showLoginPrompt(final int which) {
		final Dialog dialog = new Dialog(Position_Report2Activity.this,
				R.style.customDialog);
		dialog.setContentView(R.layout.dialog_is_show);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = (int) (d.getWidth() * 0.9);
		params.height = params.height;
		dialog.getWindow().setAttributes(params);
		TextView promptText = (TextView) dialog
				.findViewById(R.id.txt_propmt_name);
		if (which == 1)
			promptText
					.setText("亲，你还没有登录，曝完工资后看不到自己的收入状况哦，是否先登录再曝呢？");
		else
			promptText
					.setText("亲，你还没有登录，曝完消费后看不到自己的收入状况哦，是否先登录再曝呢？");
		Button btnLogin = (Button) dialog.findViewById(R.id.btn_show_login);
		Button btnEnter = (Button) dialog.findViewById(R.id.btn_show_enter);
		btnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Position_Report2Activity.this,
						LoginActivity.class);
				// The login intent carries the same extras openDetailPage would send, plus
				// logintype 8 or 9, so the detail page can be reached after login.
				if (which == 1) {
					i.putExtra("logintype", 8);
					i.putExtra("industryId", industryId);
					i.putExtra("industry", except);
					i.putExtra("areaId", areaId);
					i.putExtra("area", location);
					i.putExtra("position", position);
					i.putExtra("workYearId", workYearId);
					i.putExtra("workYear", workYear);
				} else {
					i.putExtra("logintype", 9);
					i.putExtra("areaId", areaId);
					i.putExtra("area", location);
				}
				startActivity(i);
				dialog.dismiss();
			}
		});
		btnEnter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The enter button skips login and opens the detail page directly.
				openDetailPage(which);
				dialog.dismiss();
			}

		});
	}

	/**
	 * Sends the user to login with logintype 6, the attention flag and the chosen hour.
	 */
	private void goLoginForPush(Dialog dialog, int pushTime) {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("logintype", 6);
		intent.putExtra("iswelcome", isWelcome);
		intent.putExtra("isattention", true);
		intent.putExtra("pushTime", pushTime);
		startActivity(intent);
		// The report is finished, so finishing login does not come back to it.
		finish();
		dialog.dismiss();
	}

	// 添加梦想 进行处理
	public void addDream(int accountId, int areaId, int industryId,
			int salary, String keyWord,String dreamOrder, int pushTime) {
		// Posts the subscription. The area, industry, salary, keyword and order come from the
		// parameters, while degree and workYears come from the fields.
		String url = AppUtils.baseUrl + "/MobileChance/dream_add";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("accountId", accountId);
		params.put("areaId", areaId);
		params.put("industryId", industryId);
		// stage is always sent as 0.
		params.put("stage", 0);
		params.put("salary", salary);
		params.put("keyWord", keyWord);
		params.put("dreamOrder",dreamOrder);
		params.put("pushTime", pushTime);
		params.put("degree", educationId);
		params.put("workYears", workYearId);
		// The full parameter map is printed to standard output before the request.
		System.out.println(params);
		// The result goes to ReportUpdateCallback, bound to this activity.
		ReportUpdateCallback callback = new ReportUpdateCallback(Position_Report2Activity.this);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In look mode, back simply closes the screen. Otherwise it routes through the back image
		// so the attention dialog is shown, and the screen stays until the dialog leaves it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isLookMode) {
				finish();
			} else {
				backImage.performClick();
				return true;
			}
		}
		// In look mode, back also reaches the default handling after finish(), as does any other
		// key.
		return super.onKeyDown(keyCode, event);
	}
}
