package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart 2.x's PieDataSet (not the real library): the slices of a pie and
 * the space left between them.
 */
public class PieDataSet extends DataSet<Entry> {
	private float mSliceSpace = 0f;

	public PieDataSet(ArrayList<Entry> yVals, String label) {
		super(yVals, label);
	}

	/** Space between slices in degrees, kept between 0 and 45. */
	public void setSliceSpace(float degrees) {
		mSliceSpace = Math.max(0f, Math.min(45f, degrees));
	}

	public float getSliceSpace() {
		return mSliceSpace;
	}
}
