package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart 2.x's PieData (not the real library): the data of a pie chart, one
 * data set whose entries are the slices, labelled by the x values.
 */
public class PieData extends ChartData<PieDataSet> {
	public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
		super(xVals, listOf(dataSet));
	}

	public PieDataSet getDataSet() {
		return mDataSets.get(0);
	}
}
