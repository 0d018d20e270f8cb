/*
 * Holds a career row's name view and the arrow whose visibility marks drill-down rows.
 */
package com.brisarix.lf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CareerViewHolder {
   final CareerAdapter owner;
   TextView nameView;
   ImageView arrowView;


   CareerViewHolder(CareerAdapter adapter) {
      this.owner = adapter;
   }
}
