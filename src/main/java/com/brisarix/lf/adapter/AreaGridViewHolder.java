/*
 * Caches the name view of one grid cell so a reused cell skips the lookup.
 */
package com.brisarix.lf.adapter;

import android.widget.TextView;

class AreaGridViewHolder {
   final AreaGridAdapter owner;
   TextView nameView;


   AreaGridViewHolder(AreaGridAdapter adapter) {
      this.owner = adapter;
   }
}
