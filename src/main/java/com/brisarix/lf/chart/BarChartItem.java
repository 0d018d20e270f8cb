/*
 * Bar chart row for a ChartListAdapter. getView reuses the given view as a BarChart or builds a
 * new one at full width and mHeight pixels high, then sets this item's data on it.
 */
package com.brisarix.lf.chart;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

/**
 * Chart row that shows its BarData in a bar chart.
 */
public class BarChartItem extends ChartItem {

	public BarChartItem(BarData data, Context context) {
		super(data, context);
	}

	@Override
	public int getItemType() {
		return TYPE_BARCHART;
	}

	@Override
	public View getView(int position, View convertView, Context c) {
		// The cast holds because the list recycles views only between rows of the same view type,
		// here TYPE_BARCHART.
		BarChart chart = (BarChart) convertView;
		if (chart == null) {
			chart = new BarChart(c);
			chart.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight));
		}
		chart.setData((BarData) mChartData);
		return chart;
	}
}
