/*
 * Holds a traffic-line row's content and time text views, stored as the row tag.
 */
package com.brisarix.lf.adapter;

import android.widget.TextView;

class TrafficLineViewHolder {
   final TrafficLineAdapter owner;
   TextView contentView;
   TextView timeView;


   TrafficLineViewHolder(TrafficLineAdapter adapter) {
      this.owner = adapter;
   }
}
