/*
 * Shows place-name strings in the shared name-and-arrow row layout with the arrow hidden, and lets
 * the caller replace the list through setNames. A row is inflated only when no recycled view is
 * offered. Its views are cached in a PlaceNameListViewHolder stored as the tag. Because the list
 * is held by reference, getCount, getItem and getView all see its current contents.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.lf.R;

import java.util.List;

public class PlaceNameListAdapter extends BaseAdapter {
   private Context context;
   private List<String> names;


   public PlaceNameListAdapter(Context context, List<String> names) {
      this.context = context;
      this.names = names;
   }

   public void setNames(List<String> names) {
      // Replacing the reference and then notifying makes the view re-read the count and rebind the
      // visible rows from the new list.
      this.names = names;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.names.size() == 0?0:this.names.size();
   }

   @Override
   public Object getItem(int position) {
      return this.names == null?null:this.names.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      PlaceNameListViewHolder holder = null;
      if(convertView == null) {
         holder = new PlaceNameListViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_nativeplace_layout, null);
         holder.nameView = (TextView) convertView.findViewById(R.id.txt_nativeplace_name);
         holder.arrowView = (ImageView) convertView.findViewById(R.id.img_next);
         convertView.setTag(holder);
      } else {
         holder = (PlaceNameListViewHolder)convertView.getTag();
      }

      holder.nameView.setText(this.names.get(position));
      // The arrow is gone, so it takes up no space.
      holder.arrowView.setVisibility(View.GONE);
      return convertView;
   }
}
