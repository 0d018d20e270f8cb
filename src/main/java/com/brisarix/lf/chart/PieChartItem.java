package com.brisarix.lf.chart;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

/**
 * Chart row that shows its PieData in a pie chart with a centre text; drawLabels also names
 * each slice (used for the spending items).
 */
public class PieChartItem extends ChartItem {
	private String centerText;
	private boolean drawLabels;

	public PieChartItem(PieData data, Context context, String centerText, boolean drawLabels) {
		super(data, context);
		this.centerText = centerText;
		this.drawLabels = drawLabels;
	}

	@Override
	public int getItemType() {
		return TYPE_PIECHART;
	}

	@Override
	public View getView(int position, View convertView, Context c) {
		// The cast has no type check, so convertView must come from a TYPE_PIECHART row.
		PieChart chart = (PieChart) convertView;
		if (chart == null) {
			chart = new PieChart(c);
			chart.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight));
		}
		// Centre text and label flag are set on every bind, because a reused chart still carries
		// the previous item's values.
		chart.setCenterText(centerText);
		chart.setDrawXValues(drawLabels);
		chart.setData((PieData) mChartData);
		return chart;
	}
}
