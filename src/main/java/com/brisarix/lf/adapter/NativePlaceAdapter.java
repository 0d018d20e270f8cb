/*
 * Shows a fixed array of place names, one row each, in the shared name-and-arrow layout with the
 * arrow hidden. A row is inflated only when no recycled view is offered. Its name and arrow views
 * are kept in a NativePlaceViewHolder set as the row tag. The array has no setter, so showing a
 * different set of names needs a new adapter.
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

public class NativePlaceAdapter extends BaseAdapter {
   private Context context;
   private String[] names;


   public NativePlaceAdapter(Context context, String[] names) {
      this.context = context;
      this.names = names;
   }

   @Override
   public int getCount() {
      return this.names.length;
   }

   @Override
   public Object getItem(int position) {
      // The position indexes the array directly, so a position outside 0 to length-1 throws
      // ArrayIndexOutOfBoundsException.
      return this.names[position];
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      NativePlaceViewHolder holder = null;
      if(convertView == null) {
         holder = new NativePlaceViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_nativeplace_layout, null);
         holder.nameView = (TextView) convertView.findViewById(R.id.txt_nativeplace_name);
         holder.arrowView = (ImageView) convertView.findViewById(R.id.img_next);
         convertView.setTag(holder);
      } else {
         holder = (NativePlaceViewHolder)convertView.getTag();
      }

      holder.nameView.setText(this.names[position]);
      // The arrow is gone, so it takes up no space.
      holder.arrowView.setVisibility(View.GONE);
      return convertView;
   }
}
