package com.brisarix.lf.chart;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * One chart row of a ChartListAdapter: holds the chart's data and builds the row view.
 */
public abstract class ChartItem {
	/** Row type of a bar chart. */
	protected static final int TYPE_BARCHART = 0;
	/** Row type of a pie chart. */
	protected static final int TYPE_PIECHART = 1;

	/**
	 * Held untyped; each subclass casts it to the data type its chart needs.
	 */
	protected ChartData<?> mChartData;
	/** Height of a chart row in pixels. */
	protected int mHeight;

	public ChartItem(ChartData<?> chartData, Context context) {
		mChartData = chartData;
		// This is 200 dp in pixels. For example, density 1.5 gives 300 and density 2 gives 400;
		// the cast drops any fraction.
		mHeight = (int) (200 * context.getResources().getDisplayMetrics().density);
	}

	/** TYPE_BARCHART or TYPE_PIECHART; rows of one type can reuse each other's views. */
	public abstract int getItemType();

	/** The row view showing this item's chart, reusing convertView when given. */
	public abstract View getView(int position, View convertView, Context c);
}
