/*
 * Holds the name and arrow views of one area row, kept as the row's tag for reuse.
 */
package com.brisarix.lf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AreaViewHolder {
   final AreaAdapter owner;
   TextView nameView;
   ImageView arrowView;


   AreaViewHolder(AreaAdapter adapter) {
      this.owner = adapter;
   }
}
