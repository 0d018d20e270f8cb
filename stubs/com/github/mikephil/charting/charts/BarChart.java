package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart 2.x's BarChart (not the real library): draws one bar per entry of
 * its BarData's first data set, scaled to the largest value, with the value above and the x
 * label below each bar and the data set's label in the top corner.
 */
public class BarChart extends View {
	private BarData data;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarChart(Context context) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(BarData data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Null data draws nothing; the real chart shows no-data text.
		if (data == null || data.getDataSets().isEmpty()) {
			return;
		}
		// Only set 0 is drawn; the real chart draws all sets.
		BarDataSet set = data.getDataSetByIndex(0);
		float text = paint.getTextSize();
		float top = text * 2.5f, bottom = getHeight() - text * 1.5f;
		int count = Math.max(set.getEntryCount(), data.getXVals().size());
		float max = Math.max(set.getYMax(), 0);
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(0, bottom, getWidth(), bottom, paint);
		if (set.getLabel() != null) {
			canvas.drawText(set.getLabel(), getWidth() / 2f, text, paint);
		}
		if (count == 0) {
			return;
		}
		float slot = getWidth() / (float) count;
		float barWidth = slot * (1 - set.getBarSpace());
		for (int i = 0; i < set.getEntryCount(); i++) {
			BarEntry e = set.getYVals().get(i);
			float cx = slot * (e.getXIndex() + 0.5f);
			float barTop = max > 0 ? bottom - (bottom - top) * Math.max(e.getVal(), 0) / max : bottom;
			paint.setColor(set.getColor(i));
			canvas.drawRect(cx - barWidth / 2, barTop, cx + barWidth / 2, bottom, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(String.valueOf((int) e.getVal()), cx, barTop - text / 3, paint);
		}
		for (int i = 0; i < data.getXVals().size(); i++) {
			canvas.drawText(data.getXVals().get(i), slot * (i + 0.5f), bottom + text * 1.2f, paint);
		}
	}
}
