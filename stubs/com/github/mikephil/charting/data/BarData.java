package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart 2.x's BarData (not the real library): the data of a bar chart,
 * one data set whose entries are the bars, labelled by the x values.
 */
public class BarData extends ChartData<BarDataSet> {
	public BarData(ArrayList<String> xVals, BarDataSet dataSet) {
		super(xVals, listOf(dataSet));
	}
}
