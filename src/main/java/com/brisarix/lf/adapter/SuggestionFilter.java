/*
 * Filters the auto-complete adapter's source strings and hands the result back to it. Android's
 * Filter runs performFiltering on a worker thread and publishResults on the UI thread. Matching
 * therefore happens off the UI thread, and only the final list swap and notification touch the
 * adapter's view state.
 */
package com.brisarix.lf.adapter;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class SuggestionFilter extends Filter {
   final AutoCompleteAdapter owner;


   SuggestionFilter(AutoCompleteAdapter adapter) {
      this.owner = adapter;
   }

   @Override
   protected FilterResults performFiltering(CharSequence key) {
      FilterResults result = new FilterResults();
      if(key != null && key.length() != 0) {
         // Case-insensitive prefix match, stopping once maxResults entries are found (if positive)
         String prefixString = key.toString().toLowerCase();
         int count = this.owner.mOriginalValues.size();
         ArrayList newValues = new ArrayList(count);

         for(int i = 0; i < count; ++i) {
            String value = this.owner.mOriginalValues.get(i);
            if(value.toLowerCase().startsWith(prefixString)) {
               newValues.add(value);
            }

            // Stops once the result holds maxResults entries: with maxResults 10, the loop breaks
            // right after the tenth match is added.
            if(this.owner.maxResults > 0 && newValues.size() > this.owner.maxResults - 1) {
               break;
            }
         }

         result.values = newValues;
         result.count = newValues.size();
      } else {
         // A null or empty key returns a copy of the whole source list, so the filtered list is a
         // separate object from the source list.
         synchronized(this.owner.mLock) {
            Log.i("tag", "mOriginalValues.size=" + this.owner.mOriginalValues.size());
            ArrayList list = new ArrayList(this.owner.mOriginalValues);
            result.values = list;
            result.count = list.size();
         }
      }

      return result;
   }

   @Override
   protected void publishResults(CharSequence constraint, FilterResults results) {
      this.owner.mFilteredValues = (List) results.values;
      if(results.count > 0) {
         this.owner.notifyDataSetChanged();
      } else {
         this.owner.notifyDataSetInvalidated();
      }

   }
}
