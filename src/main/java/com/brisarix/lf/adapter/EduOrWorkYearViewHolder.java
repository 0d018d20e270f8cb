/*
 * Caches the text view of one EduOrWorkYearAdapter row, together with the adapter that created it.
 */
package com.brisarix.lf.adapter;

import android.widget.TextView;

/**
 * ViewHolder
 * */
class EduOrWorkYearViewHolder {
	final EduOrWorkYearAdapter adapter;
	TextView nameView;
	EduOrWorkYearViewHolder(EduOrWorkYearAdapter adapter){
		this.adapter = adapter;
	}
}
