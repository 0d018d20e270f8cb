/*
 * Backs an auto-complete text field with string suggestions drawn from a source list. getFilter
 * creates a single SuggestionFilter on first use. That filter matches the typed text against
 * mOriginalValues and publishes the matches into mFilteredValues. getCount, getItem and getView
 * read only that filtered list. Each row is a single text line whose text view is cached in a
 * SuggestionViewHolder kept as the row tag.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brisarix.lf.R;

import java.util.List;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
   private SuggestionFilter filter;
   private Context mContext;
   /**
    * Assigned by SuggestionFilter.publishResults; the count and rows shown come from this list,
    * not from the source list.
    */
   List<String> mFilteredValues;
   List<String> mOriginalValues;
   final Object mLock = new Object();
   /**
    * Upper bound on matches for a non-empty query; zero or a negative value lets every match
    * through.
    */
   int maxResults = 10;


   public AutoCompleteAdapter(Context context, List<String> data, int maxResults) {
      this.mContext = context;
      this.mOriginalValues = data;
      this.maxResults = maxResults;
   }

   @Override
   public Filter getFilter() {
      if(this.filter == null) {
         this.filter = new SuggestionFilter(this);
      }

      return this.filter;
   }

   @Override
   public int getCount() {
      return this.mFilteredValues.size();
   }

   @Override
   public Object getItem(int position) {
      return this.mFilteredValues.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      SuggestionViewHolder holder = null;
      if(convertView == null) {
         holder = new SuggestionViewHolder(this);
         convertView = ((LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_auto_txt, null);
         holder.titleView = (TextView) convertView.findViewById(R.id.my_auto_txt_item);
         convertView.setTag(holder);
      } else {
         holder = (SuggestionViewHolder)convertView.getTag();
      }

      holder.titleView.setText(this.mFilteredValues.get(position));
      return convertView;
   }
}
