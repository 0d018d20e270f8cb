package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.x's DataSet (not the real library): a labelled list of entries
 * and the colours they are drawn in (used in turn, entry i in colour i modulo their count).
 */
public abstract class DataSet<T extends Entry> {
	protected ArrayList<T> mYVals;
	protected List<Integer> mColors = new ArrayList<Integer>();
	private final String mLabel;

	public DataSet(ArrayList<T> yVals, String label) {
		mYVals = yVals != null ? yVals : new ArrayList<T>();
		mLabel = label;
		mColors.add(Color.rgb(140, 234, 255));
	}

	public ArrayList<T> getYVals() {
		return mYVals;
	}

	public int getEntryCount() {
		return mYVals.size();
	}

	public String getLabel() {
		return mLabel;
	}

	public int getColor(int index) {
		return mColors.get(index % mColors.size());
	}

	public void setColor(int color) {
		mColors = new ArrayList<Integer>();
		mColors.add(color);
	}

	/** Sets the colours from colour resource ids, resolved with c. */
	public void setColors(int[] colors, Context c) {
		mColors = new ArrayList<Integer>();
		for (int color : colors) {
			mColors.add(c.getResources().getColor(color));
		}
	}

	/** Sum of the absolute values of all entries. */
	public float getYValueSum() {
		float sum = 0;
		for (T e : mYVals) {
			sum += Math.abs(e.getVal());
		}
		return sum;
	}

	public float getYMax() {
		float max = mYVals.isEmpty() ? 0 : -Float.MAX_VALUE;
		for (T e : mYVals) {
			max = Math.max(max, e.getVal());
		}
		return max;
	}
}
