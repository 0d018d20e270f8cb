/*
 * Fills the income report screen from one JSON response parsed into IncomeReportResultInfo. When
 * result is 1, it builds the spending pie, the consumption breakdown and the monthly-consumption
 * bar if consumption data exists. Otherwise it shows a pie of the whole income and the
 * no-consumption layout. In both cases it then fills the salary texts, the percentile bars and the
 * monthly-income bar. All the views, lists and chart builders belong to the activity, and each
 * list is cleared and given a new adapter on every response.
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
import com.brisarix.lf.entity.IncomeReportResultInfo;
import com.brisarix.lf.view.ToastHelper;

/** 收入报告回调函数 **/
class IncomeReportCallback extends AjaxCallback<String> {
	
	final MyInComeReportActivity activity;
	
	IncomeReportCallback(MyInComeReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	@SuppressWarnings("static-access")
	public void handleResponse(String url, String json,
			AjaxStatus status) {
		// The dialog is hidden before any check, so it closes even when the response is empty or
		// fails to parse.
		activity.loadingDialog.hide();
		if (json != null && !json.equals("")) {
			try {
				System.out.println("获取的数据为：" + json);
				IncomeReportResultInfo result = JSONObject.parseObject(json,
						IncomeReportResultInfo.class);
				if (result.getResult() == 1){
					if (result.getConsume() != null){
						//支出列表
						int remaining = result.getWage().getIncome()
								- result.getConsume().getTotal();
						activity.payReportItems.clear();
						activity.payReportItems.add(new PieChartItem(
								activity.buildPieData(1, result
										.getConsume().getTotal(), result
										.getWage().getIncome(), null), activity
										.getApplicationContext(), "剩余\n￥" + remaining,
										false));
						// A new adapter is created on each response instead of reusing the old
						// one.
						activity.payReportAdapter = new ChartListAdapter(
								activity.getApplicationContext(),activity.payReportItems);
						activity.reportListView.setAdapter(activity.payReportAdapter);
						//当前所在地支出
						activity.consumeLayout.setVisibility(View.VISIBLE);
						activity.noConsumeLayout.setVisibility(View.GONE);
						activity.updatePayText.setVisibility(View.VISIBLE);
						//赋值
						activity.consumeId = result.getConsume().getConsumeId();
						activity.locationConsumeText.setText("￥ "
								+ result.getConsume().getTotal() + "元/月");
						if (result.getConsumeAnalysis() != null) {
							activity.locationPrompt.setText(result
									.getConsumeAnalysis().getBriefComment());
						} else {
							activity.locationPrompt.setVisibility(View.GONE);
						}
						activity.consumeList = result.getConsumeItem();
						// Only emptiness is checked here, but the texts below read fixed positions
						// 0 to 4: clothes, food, housing, traffic and other. So a successful
						// response needs at least five items in this order.
						if (activity.consumeList.size() > 0){
							activity.payBarItems.clear();
							activity.payBarItems
									.add(new PieChartItem(activity.buildPieData(2, 0,
											0, activity.consumeList), activity
											.getApplicationContext(), "", true));
							
							/** 饼状图初始化数据 **/
							activity.payBarAdapter = new ChartListAdapter(
									activity.getApplicationContext(),activity.payBarItems);
							activity.payListView.setAdapter(activity.payBarAdapter);
							/** 饼状图初始化数据 **/
							
							//赋值
							activity.locationRentingText.setText("租房价格："
									+ activity.consumeList.get(2).getMajor() + "元/月");
							activity.locationBuyText.setText("买房价格："
									+ activity.consumeList.get(2).getMinor() + "元/平米");
							activity.trafficTimeText.setText("交通用时："
									+ activity.consumeList.get(3).getMinor() + "分钟/天");
							activity.trafficPayText.setText("交通车费："
									+ activity.consumeList.get(3).getMajor() + "元/月");
							activity.foodPayText.setText("每月餐费："
									+ activity.consumeList.get(1).getMajor() + "元/月");
							activity.clothesPayText.setText("每季服装："
									+ activity.consumeList.get(0).getMajor() + "元/月");
							activity.otherPayText.setText("通讯其他："
									+ activity.consumeList.get(4).getMajor() + "元/月");
						}
						/**初始化月均消费柱状图**/
						activity.incomeBarItems.clear();
						// Mode 2 with the consumption bar data and no wage data builds the
						// monthly-consumption chart. The income chart below uses mode 1 with the
						// inputs swapped.
						activity.incomeBarItems.add(new BarChartItem(activity
								.buildBarData("月均消费",
										null, result
										.getConsumeBar(),2), activity
								.getApplicationContext()));
						activity.incomeBarAdapter = new ChartListAdapter(
								activity.getApplicationContext(),
								activity.incomeBarItems);
						activity.consumeListView.setAdapter(activity.incomeBarAdapter);
					}else{
						
						// Without consumption data, the pie is built with zero spending, so the
						// remaining amount equals the whole income.
						activity.payReportItems.clear();
						activity.payReportItems
								.add(new PieChartItem(activity.buildPieData(1, 0,
										result.getWage().getIncome(), null), activity
										.getApplicationContext(), "剩余\n￥"
										+ result.getWage().getIncome(), false));
						activity.payReportAdapter = new ChartListAdapter(
								activity.getApplicationContext(),activity.payReportItems);
						activity.reportListView.setAdapter(activity.payReportAdapter);
						//当前所在地支出
						activity.noConsumeLayout.setVisibility(View.VISIBLE);
						activity.consumeLayout.setVisibility(View.GONE);
						activity.updatePayText.setVisibility(View.GONE);
					}
					
					//期望薪资收入报告
					if (result.getAreaIncome() != null) {
						activity.showHavePrompt.setText(result
								.getAreaIncome().getTitle());
						activity.hopePrompt.setText(result.getAreaIncome()
								.getLevel() + "");
					}
				   
					activity.showAllText.setText("￥ "
							+ result.getWage().getIncome() + "元/月");
					if (result.getAreaIncome() != null) {
						activity.showAllPayPrompt.setText(result.getAreaIncome().getBriefComment());
					}
					//同区间同岗位薪资分布
					if (result.getAreaIncomeItem() != null) {
						// When present, the distribution list is read at fixed indexes 0 to 5, so
						// it needs at least six entries.
						activity.reportYiText.setText(result
								.getAreaIncomeItem().get(0).getBriefComment());
						activity.reportShiText.setText(result
								.getAreaIncomeItem().get(1).getBriefComment());
						activity.reportZhuText.setText(result
								.getAreaIncomeItem().get(2).getBriefComment());
						activity.reportXingText.setText(result
								.getAreaIncomeItem().get(3).getBriefComment());
						activity.reportWanText.setText(result
								.getAreaIncomeItem().get(4).getBriefComment());
						activity.reportTouText.setText(result
								.getAreaIncomeItem().get(5).getBriefComment());
					}
					
					/** 超越了36%的人 **/
					String samePosition = "超越了" + result.getPostionPercent()
							+ "的人";
					// The percent arrives as text such as "36%". In "超越了36%的人", indexOf("了") is 2,
					// so highlighting starts at 3 and ends at indexOf("的"), which is 6. Only "36%"
					// is coloured.
					activity.setHighlightText(activity.getResources().getColor(
							R.color.resume_orange), samePosition
							.indexOf("了") + 1, samePosition.indexOf("的"),
							samePosition, activity.samePositionText);

					String sameArea = "超越了" + result.getWorkYearsPercent()
							+ "的人";
					activity.setHighlightText(activity.getResources().getColor(
							R.color.resume_orange),
							sameArea.indexOf("了") + 1, sameArea
									.indexOf("的"), sameArea,
							activity.sameAreaText);
					// Dropping the last character turns "36%" into "36", which sets the progress
					// to 36. A value without that format throws here and lands in the catch below.
					activity.samePositionBar
							.setProgress(Integer.parseInt(result
									.getPostionPercent().substring(
											0,
											result.getPostionPercent()
													.length() - 1)));
					activity.sameAreaBar.setProgress(Integer
							.parseInt(result.getWorkYearsPercent().substring(
									0,
									result.getWorkYearsPercent()
											.length() - 1)));
					
					/**初始化月均收入柱状图**/
					activity.incomeReportItems.clear();
					activity.incomeReportItems
							.add(new BarChartItem(activity
									.buildBarData("月均收入",
											result.getWageBar(), null, 1), activity
									.getApplicationContext()));
					activity.incomeReportAdapter = new ChartListAdapter(
							activity.getApplicationContext(),
							activity.incomeReportItems);
					activity.incomeListView.setAdapter(activity.incomeReportAdapter);

				} else {
					// Any result other than 1 shows only the generic load-failure toast.
					ToastHelper.makeToast(
							activity.getApplicationContext(),
							false,
							0,
							R.string.get_data_failure,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Every exception, whether from parsing or from filling the views, is only
				// printed. Views updated before the failure keep their new values, and no toast is
				// shown.
				e.printStackTrace();
			}
		} else {
			ToastHelper.makeToast(
					activity.getApplicationContext(),
					false,
					0,
					R.string.get_data_failure,
					Toast.LENGTH_SHORT).show();
		}

	}
}
