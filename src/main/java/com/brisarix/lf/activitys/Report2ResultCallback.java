/*
 * Fills the second report screen, which compares the user's wage with the area's income and
 * consumption. The reply is parsed by fastjson into ReportResultInfo. On result 1, a wage of 0
 * hides the wage sections; any other wage shows a bar chart of wage by experience and the area's
 * income, spending and surplus. The consumption pie chart, the per-category texts, the expected
 * income block and the six comment texts follow for any wage. Exceptions in this work are caught,
 * printed and turned into the data failure toast, so a partly filled screen can remain.
 */
package com.brisarix.lf.activitys;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.ChartListAdapter;
import com.brisarix.lf.chart.BarChartItem;
import com.brisarix.lf.chart.PieChartItem;
import com.brisarix.lf.entity.ReportResultInfo;
import com.brisarix.lf.view.ToastHelper;

class Report2ResultCallback extends AjaxCallback<String> {
	final Position_Report2Activity activity;

	Report2ResultCallback(Position_Report2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String result, AjaxStatus status) {
		handleReportData(url, result, status);
	}

	public void handleReportData(String url, String response, AjaxStatus status) {
		// Hidden before parsing so the dialog closes on every path.
		activity.loadingDialog.hide();
		if (response != null && !response.equals("")) {
			try {

				System.out.println("获取的数据为：" + response);

				ReportResultInfo reportResultInfo = JSONObject.parseObject(
						response, ReportResultInfo.class);
				if (reportResultInfo.getResult() == 1) {
					int expectWage = reportResultInfo.getMyWage();

					// A wage of 0 hides the wage, local income and advice layouts and leaves only
					// the prompt text with its highlighted keyword.
					if (expectWage == 0) {// 期望工资为空
						activity.payLayout.setVisibility(View.GONE);
						activity.highlightKeyword("我要爆工资", activity.reportShowPayText, "我");
						activity.locationPayLayout.setVisibility(View.GONE);
						activity.needPromptLayout.setVisibility(View.GONE);
					} else {
						activity.allPayNoDataImage.setVisibility(View.GONE);
						activity.allPayNoDataText.setVisibility(View.GONE);
						// Each reply adds a chart item to workYearItems and builds a new adapter
						// over the whole list, so a second reply would show two bar charts.
						activity.workYearItems.add(new BarChartItem(activity.createBarData(
								"工作经验(单位：年)",
								reportResultInfo.getExperienceWage(), 1),
								activity.getApplicationContext()));
						activity.workYearAdapter = new ChartListAdapter(activity.getApplicationContext(),
								activity.workYearItems);
						activity.workYearList.setAdapter(activity.workYearAdapter);
						activity.realPromptText.setText(reportResultInfo.getMyAnalysis()
								.getBriefComment());

						activity.showAllText.setText("￥ " + expectWage + "元/月");
						// basePay is a string on the activity; a non-numeric value throws
						// NumberFormatException, caught below, leaving the rest of the report
						// unfilled.
						if (Integer.parseInt(activity.basePay) < expectWage) {
							activity.highlightKeyword("尼玛，工资又被平均了！我要爆工资",
									activity.reportShowPayText, "我");
						} else {
							activity.highlightKeyword("哎呦，工资高的爆表了！我要炫工资",
									activity.reportShowPayText, "我");
						}
						activity.locationRealText.setText(activity.location + " · 实际平均收入水平");
						int areaWage = reportResultInfo.getAreaWage();
						activity.realIncomeText.setText(String.valueOf(areaWage));
						activity.realPayText.setText(String.valueOf(reportResultInfo.getAverageConsume()));
						// Surplus is area wage minus average consume: 6000 and 2500 show 3500, and
						// a negative result shows with its minus sign.
						activity.realSurplusText.setText(String.valueOf(
								areaWage
										- reportResultInfo.getAverageConsume()));

						// Without advice only needPromptLayout is hidden; the rest of this branch
						// stays filled.
						if (reportResultInfo.getAdvice() != null) {
							activity.needHaveText.setText("收入达" + expectWage + "元/月，你需要具备：");

							activity.needPromptText.setText(reportResultInfo.getAdvice()
									.getDescription());

						} else {
							activity.needPromptLayout.setVisibility(View.GONE);
						}
					}

					// Runs for every wage, including 0.
					if (reportResultInfo.getConsumeAnalysis() != null) {
						activity.locationPromptText.setText(reportResultInfo.getConsumeAnalysis()
								.getBriefComment());
					} else {
						activity.locationPromptText.setVisibility(View.GONE);

					}
					
					// The consume list is indexed by fixed position: 0 clothing, 1 meals, 2
					// housing, 3 traffic, 4 other. A list of fewer than five items fills none of this.
					if (reportResultInfo.getConsumeItem().size() > 4) {
						activity.locationItems.add(new PieChartItem(activity.createPieData(2,
								reportResultInfo.getConsumeItem()), activity
								.getApplicationContext(), "", true));
						activity.locationAdapter = new ChartListAdapter(activity.getApplicationContext(),
								activity.locationItems);
						activity.locationList.setAdapter(activity.locationAdapter);

						// For housing, index 2, major feeds the rent text and minor the buy text;
						// for traffic, index 3, minor feeds the time text and major the fare text.
						activity.locationRentingText.setText("租房价格："
								+ reportResultInfo.getConsumeItem().get(2)
										.getMajor() + "元/月");
						activity.locationBuyText.setText("买房价格："
								+ reportResultInfo
										.getConsumeItem().get(2).getMinor()
								+ "元/平米");

						activity.trafficTimeText.setText("交通用时："
								+ reportResultInfo.getConsumeItem().get(3)
										.getMinor() + "分钟/天");
						activity.trafficPayText.setText("交通车费："
								+ reportResultInfo.getConsumeItem().get(3)
										.getMajor() + "元/月");

						activity.foodPayText.setText("每月餐费："
								+ reportResultInfo.getConsumeItem().get(1)
										.getMajor() + "元/月");

						activity.clothesPayText.setText("每季服装："
								+ reportResultInfo.getConsumeItem().get(0)
										.getMajor() + "元/月");

						activity.otherPayText.setText("通讯其他："
								+ reportResultInfo.getConsumeItem().get(4)
										.getMajor() + "元/月");

					}

					activity.reportLocationText.setText(activity.location + " · 消费水平");
					activity.locationConsumeText.setText("￥ " + reportResultInfo.getAverageConsume()
							+ "元/月");
					// basePay is shown as typed and parsed again just below, so a non-numeric
					// value fails here even when the wage was 0 and the earlier parse was skipped.
					activity.hopeIncomeText.setText(activity.basePay);
					activity.hopePayText.setText(String.valueOf(reportResultInfo
							.getAverageConsume()));
					activity.hopeSurplusText.setText(String.valueOf(Integer
							.parseInt(activity.basePay)
							- reportResultInfo.getAverageConsume()));

					// A null expectIncome throws NullPointerException, which is caught below and
					// ends in the failure toast.
					activity.showAllPromptText.setText(reportResultInfo.getExpectIncome()
							.getBriefComment());
					activity.hopePromptText.setText(reportResultInfo.getExpectIncome().getLevel());
					
					// A non-null list needs at least six items, indexes 0 to 5; a shorter one
					// throws IndexOutOfBoundsException after the earlier texts are set, and the
					// catch shows the failure toast.
					if (reportResultInfo.getExpectIncomeItem() != null) {
						activity.reportYiText.setText(reportResultInfo
								.getExpectIncomeItem().get(0).getBriefComment());
						activity.reportShiText.setText(reportResultInfo
								.getExpectIncomeItem().get(1).getBriefComment());

						activity.reportZhuText.setText(reportResultInfo
								.getExpectIncomeItem().get(2).getBriefComment());

						activity.reportXingText.setText(reportResultInfo
								.getExpectIncomeItem().get(3).getBriefComment());

						activity.reportWanText.setText(reportResultInfo
								.getExpectIncomeItem().get(4).getBriefComment());

						activity.reportTouText.setText(reportResultInfo
								.getExpectIncomeItem().get(5).getBriefComment());

					}
				} else {
					// Any result other than 1 shows the data failure toast and fills nothing.
					ToastHelper
							.makeToast(
									activity.getApplicationContext(),
									false,
									0,
									R.string.get_data_failure, Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception ex) {
				// The catch covers JSON mapping errors, missing parts and number format errors
				// alike.
				ex.printStackTrace();
				ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
						R.string.get_data_failure, Toast.LENGTH_SHORT).show();
			}
		} else {
			ToastHelper
					.makeToast(
							activity.getApplicationContext(),
							false,
							0,
							R.string.get_data_failure,
							Toast.LENGTH_SHORT).show();
		}

	}

}
