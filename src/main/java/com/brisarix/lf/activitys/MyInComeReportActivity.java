/*
 * Shows a salary and spending report for one ConsumeInfo record, which arrives under the "info"
 * extra. onCreate builds the highlighted summary line and the comparison prompts. loadData then
 * posts the record's wage, area, industry, work-year and position values, plus the current account
 * id, to the analyze_load endpoint through IncomeReportCallback. Because loadData runs again on
 * every onRestart, the report is fetched again when the edit screens close. The
 * buildPieData/buildPieLabels and buildBarData/buildBarLabels pairs turn lists into MPAndroidChart
 * data, each pair using matching loops. onClick passes the current record and consumeList values
 * to ShowConsumeActivity or ShowPayActivity for editing.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.ChartListAdapter;
import com.brisarix.lf.chart.ChartItem;
import com.brisarix.lf.entity.ConsumeInfo;
import com.brisarix.lf.entity.ExperienceInfo;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 我的收入报告
 */
public class MyInComeReportActivity extends ShareTitleActivity implements View.OnClickListener {
	private TextView payInfoText;
	TextView showAllText;
	TextView showAllPayPrompt;
	TextView locationPrompt;
	TextView locationConsumeText;
	TextView locationRentingText;
	TextView locationBuyText;
	TextView trafficTimeText;
	TextView trafficPayText;
	TextView foodPayText;
	TextView clothesPayText;
	TextView otherPayText;
	TextView hopePrompt;
	TextView reportYiText;
	TextView reportShiText;
	TextView reportZhuText;
	TextView reportXingText;
	TextView reportWanText;
	TextView reportTouText;
	TextView samePositionText;
	TextView sameAreaText;
	ProgressBar samePositionBar;
	ProgressBar sameAreaBar;
	// 与地区、全国平均水平对比的提示
	private TextView areaIncomePrompt;
	private TextView areaConsumePrompt;
	TextView showHavePrompt;
	LinearLayout noConsumeLayout;
	LinearLayout consumeLayout;
	private Button showConsumeButton;
	private ConsumeInfo consumeInfo;
	private Intent intent;
	// 更新收入
	private TextView updateIncomeText;
	TextView updatePayText;
	/**
	 * Spending records by category. buildPieData labels position i with LABEL1[i], so positions 0
	 * to 4 are labelled 衣, 食, 住, 行 and 其他. onClick reads positions 0 to 4 directly, so editing
	 * needs at least five entries.
	 */
	List<ConsumeInfo> consumeList;
	/**
	 * Passed unchanged to ShowConsumeActivity as the "consumeId" extra when spending is edited.
	 */
	int consumeId;
	ListView consumeListView;
	ChartListAdapter payReportAdapter;
	ArrayList<ChartItem> payReportItems = new ArrayList<ChartItem>();
	ChartListAdapter incomeReportAdapter;
	ArrayList<ChartItem> incomeReportItems = new ArrayList<ChartItem>();
	ListView reportListView;
	ChartListAdapter payBarAdapter;
	ArrayList<ChartItem> payBarItems = new ArrayList<ChartItem>();
	ChartListAdapter incomeBarAdapter;
	ArrayList<ChartItem> incomeBarItems = new ArrayList<ChartItem>();
	ListView payListView;
	ListView incomeListView;
	/**
	 * Replaced by a new dialog on each loadData call.
	 */
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myincome_report);
		// getSerializableExtra returns null when the "info" extra is absent, and the next
		// statement would then throw, so every caller must supply it.
		consumeInfo = (ConsumeInfo) getIntent().getSerializableExtra("info");
		String showInfo = "我的" + " · " + consumeInfo.getAreaName() + " · "
				+ consumeInfo.getPosition() + " · " + consumeInfo.getWorkYearName() + " · "
				+ consumeInfo.getIndustryName() + " " + "实际收入";
		// The span runs from the first "·" to length − 5, which leaves out the leading "我的 " and
		// the trailing five characters (a space plus 实际收入). For example, "我的 · A · P · Y · I 实际收入"
		// colours only "· A · P · Y · I".
		setHighlightText(getResources().getColor(R.color.resume_orange), showInfo.indexOf("·"),
				showInfo.length() - 5, showInfo, payInfoText);
		// Both prompts need only the area name already present in consumeInfo, so they are set
		// before any data loads.
		areaIncomePrompt.setText("与" + consumeInfo.getAreaName() + "," + "全国的平均收入相比");
		areaConsumePrompt.setText("与" + consumeInfo.getAreaName() + "," + "全国的平均消费相比");
		loadData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs when this activity returns from being stopped, for example after an edit
		// screen started in onClick closes, so the report is requested again with the same
		// consumeInfo ids.
		loadData();
	}

	/**
	 * Colours text from indexStart up to but not including indexEnd. SPAN_EXCLUSIVE_EXCLUSIVE
	 * keeps the colour from spreading to text inserted at either edge. indexStart must not be
	 * negative and indexEnd must lie between indexStart and text.length(), or setSpan throws.
	 */
	final void setHighlightText(int color, int indexStart, int indexEnd, String text,
			TextView textView) {
		SpannableString builder = new SpannableString(text);
		ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(color);
		builder.setSpan(foreColorSpan, indexStart, indexEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}

	public void loadData() {
		// A new dialog is created and shown on every call, including each reload from onRestart.
		loadingDialog = new LoadingDialog(MyInComeReportActivity.this);
		loadingDialog.show("正在加载中...");
		// A TreeMap keeps the request parameters sorted by key name.
		Map<String, Object> params = new TreeMap<String, Object>();
		String url = AppUtils.baseUrl + "/MobileChance/analyze_load";
		params.put("wageId", consumeInfo.getWageId());
		params.put("areaId", consumeInfo.getAreaId());
		params.put("industryId", consumeInfo.getIndustryId());
		params.put("workYears", consumeInfo.getWorkYears());
		params.put("position", consumeInfo.getPosition());
		// Needs a signed-in user, because getUser() must return non-null here.
		params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
		AjaxCallback<String> cb = new IncomeReportCallback(MyInComeReportActivity.this);
		cb.url(url).type(String.class);
		cb.params(params);
		// The request goes through the shared AQuery instance held by MobileChanceApplication.
		// This method returns before the response arrives, and the result is handled by
		// IncomeReportCallback.
		MobileChanceApplication.aQuery.ajax(cb);
	}

	/**
	 * 构建饼状图的数据
	 * 
	 * @param type
	 *            组别：1为支出收入，其他为各项消费
	 * @param pay
	 *            支出
	 * @param income
	 *            收入
	 * @param consumeList
	 *            消费记录
	 * @return PieData 饼状图数据
	 */
	PieData buildPieData(int type, int pay, int income, List<ConsumeInfo> consumeList) {
		// colors for the pie chart
		int[] colors;
		// types of data
		String LABEL[] = { "我的支出\n" + pay, "我的收入\n" + income };
		String LABEL1[] = { "衣", "食", "住", "行", "其他" };
		ArrayList<Entry> valsTemp = new ArrayList<Entry>();
		// 绘制支出收入情况
		if (type == 1) {
			for (int i = 0; i < LABEL.length; i++) {
				// Both slices get the fixed value 50, so this chart always splits in half and the
				// real amounts appear only in the labels. For example, pay 3000 and income 8000
				// give two equal slices, and each label string is attached as the entry's data
				// object.
				Entry entry = new Entry(50, i, LABEL[i]);
				valsTemp.add(entry);
			}
		} else {
			// 绘制饼状图数据
			for (int i = 0; i < consumeList.size(); i++) {
				// 过滤掉不满足条件的数据
				if (consumeList.get(i).getMajor() > 0) {
					// Categories whose major amount is zero or below are skipped, and each kept
					// entry keeps its original position i as its x index. Because i also indexes
					// LABEL1, consumeList may hold at most five items.
					Entry entry = new Entry(consumeList.get(i).getMajor(), i, LABEL1[i]);
					valsTemp.add(entry);
				}
			}
		}
		PieDataSet dataSet = new PieDataSet(valsTemp, "");
		dataSet.setSliceSpace(5f);
		// 绘制支出收入
		if (type == 1) {
			// These are colour resource ids, not colour values.
			colors = new int[] { R.color.report_color12, R.color.report_color11 };
		} else {
			// 绘制饼状图颜色
			colors = new int[] { R.color.report_color7, R.color.report_color8,
					R.color.report_color9, R.color.report_color10, R.color.report_color11 };
		}
		// Passing the Context makes setColors resolve the resource ids into actual colours.
		dataSet.setColors(colors, this);
		// buildPieLabels applies the same getMajor() > 0 filter, so it yields exactly one label
		// per slice kept above.
		PieData data = new PieData(buildPieLabels(type, consumeList, LABEL1), dataSet);
		return data;
	}

	/**
	 * 构建柱状图的数据
	 * 
	 * @param title
	 *            数据集名称
	 * @param experienceList
	 *            组别为1时使用的工作经验数据
	 * @param experiencePayList
	 *            其他组别使用的工作经验数据
	 * @param type
	 *            组别
	 * @return BarData 柱状图数据
	 */
	BarData buildBarData(String title, ArrayList<ExperienceInfo> experienceList,
			List<ExperienceInfo> experiencePayList, int type) {
		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
		// Only the list chosen by type is read, here and in buildBarLabels, so the other list is
		// never touched for that call.
		if (type == 1) {
			for (int i = 0; i < experienceList.size(); i++) {
				// Bar i takes its x index from position i, matching label i from buildBarLabels.
				entries.add(new BarEntry(experienceList.get(i).getWage(), i));
			}
		} else {
			for (int i = 0; i < experiencePayList.size(); i++) {
				entries.add(new BarEntry(experiencePayList.get(i).getWage(), i));
			}
		}

		BarDataSet ds = new BarDataSet(entries, title);
		int[] colors;
		if (type == 1) {
			// Type 1 bars use a 50% gap and report_color5; every other type uses a 25% gap and
			// report_color6.
			ds.setBarSpacePercent(50f);
			colors = new int[] { R.color.report_color5 };
			// The setColors call below resolves the same resource id through the context and
			// replaces this colour, so both calls end with one identical bar colour.
			ds.setColor(getResources().getColor(R.color.report_color5));
		} else {
			ds.setBarSpacePercent(25f);
			colors = new int[] { R.color.report_color6 };
			ds.setColor(getResources().getColor(R.color.report_color6));
		}
		ds.setColors(colors, this);
		// Alpha 255 draws highlighted bars fully opaque.
		ds.setHighLightAlpha(255);
		// buildBarLabels walks the same list in the same order, so labels and entries pair up by
		// index.
		BarData cd = new BarData(buildBarLabels(type, experienceList, experiencePayList), ds);
		return cd;
	}

	/**
	 * 构建饼状图的标签
	 * 
	 * @param type
	 *            组别：1为支出收入，其他为各项消费
	 * @param consumeList
	 *            消费记录
	 * @param LABEL1
	 *            各项消费的名称
	 * @return 标签
	 */
	private ArrayList<String> buildPieLabels(int type, List<ConsumeInfo> consumeList,
			String[] LABEL1) {
		ArrayList<String> labels = new ArrayList<String>();
		// The two-slice chart gets fixed labels; other types reuse the getMajor() > 0 filter from
		// buildPieData.
		if (type == 1) {
			labels.add("支出");
			labels.add("收入");
		} else {
			for (int i = 0; i < consumeList.size(); i++) {
				// 过滤掉不满足条件的数据
				if (consumeList.get(i).getMajor() > 0) {
					labels.add(LABEL1[i]);
				}
			}
		}
		return labels;
	}

	/**
	 * 构建柱状图的标签
	 * 
	 * @param type
	 *            组别
	 * @param experienceList
	 *            组别为1时使用的工作经验数据
	 * @param experiencePayList
	 *            其他组别使用的工作经验数据
	 * @return 标签
	 */
	private ArrayList<String> buildBarLabels(int type,
			ArrayList<ExperienceInfo> experienceList,
			List<ExperienceInfo> experiencePayList) {
		ArrayList<String> labels = new ArrayList<String>();
		if (type == 1) {
			for (int i = 0; i < experienceList.size(); i++) {
				// Each bar is labelled with the work-years text of the record at the same index.
				labels.add(experienceList.get(i).getWorkYears());
			}
		} else {
			for (int i = 0; i < experiencePayList.size(); i++) {
				labels.add(experiencePayList.get(i).getWorkYears());
			}
		}
		return labels;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The JPush and Umeng resume calls are paired with the matching pause calls in onPause.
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
		setTitleRes(R.string.myincome_report);
	}

	@Override
	protected void findViews() {
		// Binds every view field used by onCreate and onClick. This class never calls findViews
		// itself, yet onCreate writes to payInfoText and the area prompts, so they must already be
		// bound by then.
		reportListView = (ListView) findViewById(R.id.list_report);
		showHavePrompt = (TextView) findViewById(R.id.txt_show_hava);
		incomeListView = (ListView) findViewById(R.id.list_income);
		payInfoText = (TextView) findViewById(R.id.txt_show_payinfo);
		showAllText = (TextView) findViewById(R.id.txt_show_all);
		showAllPayPrompt = (TextView) findViewById(R.id.txt_show_allpayprompt);
		hopePrompt = (TextView) findViewById(R.id.txt_hope_prompt);
		payListView = (ListView) findViewById(R.id.list_pay);
		locationConsumeText = (TextView) findViewById(R.id.txt_location_consume);
		locationPrompt = (TextView) findViewById(R.id.txt_location_prompt);
		locationRentingText = (TextView) findViewById(R.id.txt_location_renting);
		locationBuyText = (TextView) findViewById(R.id.txt_location_buy);
		trafficTimeText = (TextView) findViewById(R.id.txt_traffic_time);
		trafficPayText = (TextView) findViewById(R.id.txt_traffic_pay);
		foodPayText = (TextView) findViewById(R.id.txt_food_pay);
		clothesPayText = (TextView) findViewById(R.id.txt_clothes_pay);
		otherPayText = (TextView) findViewById(R.id.txt_other_pay);
		reportYiText = (TextView) findViewById(R.id.txt_report_yi);
		reportShiText = (TextView) findViewById(R.id.txt_report_shi);
		reportZhuText = (TextView) findViewById(R.id.txt_report_zhu);
		reportXingText = (TextView) findViewById(R.id.txt_report_xing);
		reportWanText = (TextView) findViewById(R.id.txt_report_wan);
		reportTouText = (TextView) findViewById(R.id.txt_report_tou);
		samePositionText = (TextView) findViewById(R.id.txt_same_position);
		sameAreaText = (TextView) findViewById(R.id.txt_same_area);
		samePositionBar = (ProgressBar) findViewById(R.id.pbar_same_position);
		sameAreaBar = (ProgressBar) findViewById(R.id.pbar_same_area);
		areaIncomePrompt = (TextView) findViewById(R.id.txt_area_paypropmt);
		areaConsumePrompt = (TextView) findViewById(R.id.txt_area_consumepropmt);
		noConsumeLayout = (LinearLayout) findViewById(R.id.liner_hava_noconsume);
		consumeLayout = (LinearLayout) findViewById(R.id.liner_hava_consume);
		showConsumeButton = (Button) findViewById(R.id.btn_showconsume);
		showConsumeButton.setOnClickListener(this);
		consumeListView = (ListView) findViewById(R.id.list_consume);
		updatePayText = (TextView) findViewById(R.id.txt_update_pay);
		updatePayText.setOnClickListener(this);
		// Html.fromHtml renders the u tag, so the two edit actions appear as underlined text.
		updatePayText.setText(Html.fromHtml("<u>修改支出</u>"));
		updateIncomeText = (TextView) findViewById(R.id.txt_update_income);
		updateIncomeText.setOnClickListener(this);
		updateIncomeText.setText(Html.fromHtml("<u>修改收入</u>"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_showconsume:
				// 跳转到支出界面
				intent = new Intent(this, ShowConsumeActivity.class);
				intent.putExtra("areaId", consumeInfo.getAreaId());
				intent.putExtra("area", consumeInfo.getAreaName());
				intent.putExtra("isSelect", true);
				startActivity(intent);
				break;
			case R.id.txt_update_pay:
				// 跳转到支出界面修改支出
				intent = new Intent(this, ShowConsumeActivity.class);
				intent.putExtra("areaId", consumeInfo.getAreaId());
				intent.putExtra("area", consumeInfo.getAreaName());
				intent.putExtra("isSelect", true);
				intent.putExtra("isUpdate", true);
				// The amounts are sent as strings built with + "". pay1, pay2, pay3, pay5 and pay7
				// take the major amounts at positions 0, 1, 2, 3 and 4, and pay4 takes the minor
				// value at position 2. time takes the minor value at position 3 without
				// conversion.
				intent.putExtra("pay1", consumeList.get(0).getMajor() + "");
				intent.putExtra("pay2", consumeList.get(1).getMajor() + "");
				intent.putExtra("pay3", consumeList.get(2).getMajor() + "");
				intent.putExtra("pay4", consumeList.get(2).getMinor() + "");
				intent.putExtra("pay5", consumeList.get(3).getMajor() + "");
				intent.putExtra("pay7", consumeList.get(4).getMajor() + "");
				intent.putExtra("time", consumeList.get(3).getMinor());
				intent.putExtra("consumeId", consumeId);
				ArrayList<Integer> list = new IntegerArrayList(this);
				// Item ids are collected in consumeList order, the same order the pay extras were
				// read in.
				for (int i = 0; i < consumeList.size(); i++) {
					list.add(consumeList.get(i).getItemId());
				}
				intent.putExtra("itemIds", list);
				startActivity(intent);
				break;
			case R.id.txt_update_income:
				// Passes display names rather than ids for area, industry and work year, along
				// with wageId and the current income.
				intent = new Intent(this, ShowPayActivity.class);
				intent.putExtra("area", consumeInfo.getAreaName());
				intent.putExtra("industry", consumeInfo.getIndustryName());
				intent.putExtra("workYear", consumeInfo.getWorkYearName());
				intent.putExtra("position", consumeInfo.getPosition());
				intent.putExtra("wageId", consumeInfo.getWageId());
				intent.putExtra("income", consumeInfo.getIncome());
				intent.putExtra("isUpdata", true);
				startActivity(intent);
				break;
		}
	}
}
