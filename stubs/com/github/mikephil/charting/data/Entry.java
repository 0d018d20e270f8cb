package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 2.x's Entry (not the real library): one value of a data set, at
 * an x index (the position of its label in the chart data's x values).
 */
public class Entry {
	private final float mVal;
	private final int mXIndex;

	/**
	 * The library keeps data for getData(); this stub drops it.
	 */
	public Entry(float val, int xIndex, Object data) {
		mVal = val;
		mXIndex = xIndex;
	}

	public float getVal() {
		return mVal;
	}

	public int getXIndex() {
		return mXIndex;
	}
}
