/*
 * Caches the name and arrow views of a PlaceNameAdapter row so reuse skips the view lookups.
 */
package com.brisarix.lf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PlaceNameViewHolder {
   final PlaceNameAdapter owner;
   TextView nameView;
   ImageView arrowView;


   PlaceNameViewHolder(PlaceNameAdapter adapter) {
      this.owner = adapter;
   }
}
