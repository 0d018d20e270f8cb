/*
 * Holds one native-place row's name and arrow views, stored as that row's tag for reuse.
 */
package com.brisarix.lf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NativePlaceViewHolder {
   final NativePlaceAdapter owner;
   TextView nameView;
   ImageView arrowView;


   NativePlaceViewHolder(NativePlaceAdapter adapter) {
      this.owner = adapter;
   }
}
