/*
 * Fills the city report screen from the server. The reply is parsed by fastjson into
 * PositionRePortResultInfo and kept on the activity as reportInfo. On result 1 the message goes to
 * the prompt text, and each of four sections, wage, housing, consume and traffic, is filled when
 * its part of the reply is present or has its layout hidden when it is null. Result 0 shows a
 * report specific toast, and an empty reply the generic data failure toast.
 */
package com.brisarix.lf.activitys;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.PositionRePortResultInfo;
import com.brisarix.lf.view.ToastHelper;

class PositionReportResultCallback extends AjaxCallback<String> {
	final Position_ReportActivity activity;

	PositionReportResultCallback(Position_ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String result, AjaxStatus status) {
		handlePositionReport(url, result, status);
	}

	public void handlePositionReport(String url, String response,
			AjaxStatus status) {
		// Hidden first, so the dialog goes away on every outcome.
		activity.loadingDialog.hide();
		if (response != null && !response.equals("")) {
			activity.reportInfo = JSONObject.parseObject(response,
					PositionRePortResultInfo.class);
			switch (activity.reportInfo.getResult()) {
			case 0:
				ToastHelper
						.makeToast(
								activity.getApplicationContext(),
								false,
								0,
								R.string.position_report_txt7,
								Toast.LENGTH_SHORT).show();
				break;
			case 1:

				// 回显示数据
				activity.promptInfoText.setText(activity.reportInfo
						.getMessage());
				// Each section is tested on its own, so a reply missing only housing hides
				// total2Layout and still fills the other three.
				if (activity.reportInfo.getWage() != null) {
					activity.areaInfoText.setText(activity.reportInfo.getWage()
							.getBriefComment());
					// Numbers are joined as text between a label and a unit; an average wage of
					// 5000 shows the label, 5000 and the per-month unit.
					activity.areaDataText.setText("平均收入："
							+ activity.reportInfo.getWage().getAverageWage()
							+ "元/月");
					activity.priceNormalImage.setVisibility(View.VISIBLE);
				} else {
					activity.total1Layout.setVisibility(View.GONE);
				}
				if (activity.reportInfo.getHousing() != null) {
					activity.priceInfoText.setText(activity.reportInfo
							.getHousing().getBriefComment());
					activity.rentingPriceText.setText("租房价格："
							+ activity.reportInfo.getHousing().getRentingPrice()
							+ "元/月");
					activity.buyPriceText.setText("买房价格："
							+ activity.reportInfo.getHousing().getPurchasePrice()
							+ "元/平米");
				} else {
					activity.total2Layout.setVisibility(View.GONE);
				}
				if (activity.reportInfo.getConsume() != null) {
					activity.consumeInfoText.setText(activity.reportInfo
							.getConsume().getBriefComment());
					activity.consumeDataText.setText("平均消费："
							+ activity.reportInfo.getConsume()
									.getAverageConsume() + "元/月");
				} else {
					activity.total3Layout.setVisibility(View.GONE);
				}
				// The traffic section sets two figures, minutes per day and fare per day, before
				// its comment.
				if (activity.reportInfo.getTraffic() != null) {
					activity.trafficTimeText.setText("平均用时："
							+ activity.reportInfo.getTraffic().getRequireMinutes()
							+ "分钟/天");
					activity.trafficPriceText.setText("平均车费："
							+ activity.reportInfo.getTraffic().getTrafficFee()
							+ "元/天");
					activity.trafficInfoText.setText(activity.reportInfo.getTraffic()
							.getBriefComment());
				} else {
					activity.total4Layout.setVisibility(View.GONE);
				}

				break;
			default:
				break;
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
