package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart 2.x's BarDataSet (not the real library): the bars of a bar chart,
 * and the share of each bar's slot left empty.
 */
public class BarDataSet extends DataSet<BarEntry> {
	private float mBarSpace = 0.15f;

	public BarDataSet(ArrayList<BarEntry> yVals, String label) {
		super(yVals, label);
	}

	/** Percent (0 to 100) of each bar's slot left as space. */
	public void setBarSpacePercent(float percent) {
		mBarSpace = percent / 100f;
	}

	/** The space as a fraction of the slot (0 to 1). */
	public float getBarSpace() {
		return mBarSpace;
	}

	/** The stand-in highlights no bar. */
	public void setHighLightAlpha(int alpha) {
	}
}
