/*
 * Plain holder of one dream row's text, image and layout views, together with the DreamListAdapter
 * that made it. The constructor sets only the owner, so each view field stays null until something
 * assigns it.
 */
package com.brisarix.lf.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one dream row.
 */
class DreamListViewHolder {
   final DreamListAdapter owner;
   TextView nameView;
   TextView reportView;
   TextView dateView;
   TextView areaView;
   TextView industryView;
   TextView salaryView;
   TextView keyWordView;
   TextView collectView;
   TextView pushTimeView;
   ImageView pushView;
   LinearLayout infoLayout;


   DreamListViewHolder(DreamListAdapter adapter) {
      this.owner = adapter;
   }
}
