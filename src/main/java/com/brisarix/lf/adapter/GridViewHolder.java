/*
 * Caches the image and title views of one PositionPlanGridAdapter cell, together with the adapter
 * that created it.
 */
package com.brisarix.lf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 * */
class GridViewHolder {
	final PositionPlanGridAdapter adapter;
	ImageView imageView;
	TextView titleView;
	GridViewHolder(PositionPlanGridAdapter adapter){
		this.adapter = adapter;
	}
}
