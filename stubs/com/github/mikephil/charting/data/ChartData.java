package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart 2.x's ChartData (not the real library): the x-axis labels of a
 * chart and its data sets.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
	protected ArrayList<String> mXVals;
	protected ArrayList<T> mDataSets;

	/**
	 * Unlike the library, entry counts beyond the x values are not rejected.
	 */
	public ChartData(ArrayList<String> xVals, ArrayList<T> sets) {
		mXVals = xVals != null ? xVals : new ArrayList<String>();
		mDataSets = sets;
	}

	public ArrayList<String> getXVals() {
		return mXVals;
	}

	public ArrayList<T> getDataSets() {
		return mDataSets;
	}

	public T getDataSetByIndex(int index) {
		return mDataSets.get(index);
	}

	static <T> ArrayList<T> listOf(T set) {
		ArrayList<T> sets = new ArrayList<T>();
		sets.add(set);
		return sets;
	}
}
