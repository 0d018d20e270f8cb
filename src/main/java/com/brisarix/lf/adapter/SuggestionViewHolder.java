/*
 * Holds the text view of one suggestion row, kept as that row's tag.
 */
package com.brisarix.lf.adapter;

import android.widget.TextView;

class SuggestionViewHolder {
   final AutoCompleteAdapter owner;
   TextView titleView;


   SuggestionViewHolder(AutoCompleteAdapter adapter) {
      this.owner = adapter;
   }
}
