package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Stand-in for MPAndroidChart 2.x's PieChart (not the real library): draws the slices of its
 * PieData in the data set's colours, each with its value, around a hole holding the centre text;
 * with setDrawXValues(true) each slice also shows its x label.
 */
public class PieChart extends View {
	private PieData data;
	private String centerText;
	private boolean drawXValues = true;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public PieChart(Context context) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	public void setCenterText(String text) {
		centerText = text;
		invalidate();
	}

	public void setDrawXValues(boolean enabled) {
		drawXValues = enabled;
		invalidate();
	}

	/**
	 * Unlike MPAndroidChart, this stub draws no legend or description, and touch neither rotates
	 * the chart nor highlights a slice.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text in
		// that case.
		if (data == null) {
			return;
		}
		PieDataSet set = data.getDataSet();
		float sum = set.getYValueSum();
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		float angle = 270f;
		for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
			Entry e = set.getYVals().get(i);
			float sweep = Math.abs(e.getVal()) / sum * 360f;
			paint.setColor(set.getColor(i));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(sweep - set.getSliceSpace(), 0), true, paint);
			// The texts sit in the middle of the ring, halfway through the slice.
			double mid = Math.toRadians(angle + sweep / 2);
			float tx = cx + (float) Math.cos(mid) * radius * 0.75f;
			float ty = cy + (float) Math.sin(mid) * radius * 0.75f;
			paint.setColor(Color.WHITE);
			canvas.drawText(formatValue(e.getVal()), tx, ty, paint);
			if (drawXValues && e.getXIndex() < data.getXVals().size()) {
				canvas.drawText(data.getXVals().get(e.getXIndex()), tx, ty + paint.getTextSize(), paint);
			}
			angle += sweep;
		}
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, cy, radius * 0.5f, paint);
		if (centerText != null) {
			paint.setColor(Color.DKGRAY);
			String[] lines = centerText.split("\n");
			float y = cy - (lines.length - 1) * paint.getTextSize() / 2;
			for (String line : lines) {
				canvas.drawText(line, cx, y, paint);
				y += paint.getTextSize();
			}
		}
	}

	private static String formatValue(float value) {
		return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
	}
}
