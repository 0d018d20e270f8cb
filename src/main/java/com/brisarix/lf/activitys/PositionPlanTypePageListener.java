/*
 * Keeps a row of indicator images in step with the selected item: the selected position gets
 * icon_viewpager2_n and every other position gets icon_viewpager2_s.
 */
package com.brisarix.lf.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brisarix.lf.R;

import java.util.Map;

/**
 * 指示点状态监听<br>
 * 根据选中项设置指示点状态
 */
class PositionPlanTypePageListener implements AdapterView.OnItemSelectedListener {

	final PositionPlanTypeActivity activity;
	private final Map<Integer, ImageView> indicators;

	PositionPlanTypePageListener(final PositionPlanTypeActivity activity,
			final Map<Integer, ImageView> indicators) {
		this.activity=activity;
		this.indicators = indicators;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The map is keyed from 1, so position p uses key p+1: position 0 updates key 1. Keys 1 to
		// the map size must all exist.
		for (int i = 0; i < indicators.size(); i++) {
			if (i == position) {
				indicators.get(i+1).setImageResource(
						R.drawable.icon_viewpager2_n);
			} else {
				indicators.get(i+1).setImageResource(
						R.drawable.icon_viewpager2_s);
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}


	
}
