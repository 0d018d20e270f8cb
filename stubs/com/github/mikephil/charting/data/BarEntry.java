package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 2.x's BarEntry (not the real library): the value of one bar.
 */
public class BarEntry extends Entry {
	public BarEntry(float val, int xIndex) {
		super(val, xIndex, null);
	}
}
