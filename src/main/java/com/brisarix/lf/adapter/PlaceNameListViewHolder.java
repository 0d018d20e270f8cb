/*
 * Keeps the name and arrow views of one PlaceNameListAdapter row, attached as the row tag.
 */
package com.brisarix.lf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PlaceNameListViewHolder {
   final PlaceNameListAdapter owner;
   TextView nameView;
   ImageView arrowView;


   PlaceNameListViewHolder(PlaceNameListAdapter adapter) {
      this.owner = adapter;
   }
}
