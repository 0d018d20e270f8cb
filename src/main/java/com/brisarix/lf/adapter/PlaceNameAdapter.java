/*
 * Shows a list of place-name strings in the shared name-and-arrow row layout, hiding the arrow on
 * every row. A row is inflated once, when no recycled view is offered. Its views live in a
 * PlaceNameViewHolder attached as the tag and are fetched back on reuse. The list is held by
 * reference with no setter, so a caller that changes it must call notifyDataSetChanged for the
 * view to update.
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

public class PlaceNameAdapter extends BaseAdapter {
   private Context context;
   private List<String> names;


   public PlaceNameAdapter(Context context, List<String> names) {
      this.context = context;
      this.names = names;
   }

   @Override
   public int getCount() {
      return this.names.size() == 0?0:this.names.size();
   }

   @Override
   public Object getItem(int position) {
      return this.names.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      PlaceNameViewHolder holder = null;
      if(convertView == null) {
         holder = new PlaceNameViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_nativeplace_layout, null);
         holder.nameView = (TextView) convertView.findViewById(R.id.txt_nativeplace_name);
         holder.arrowView = (ImageView) convertView.findViewById(R.id.img_next);
         convertView.setTag(holder);
      } else {
         holder = (PlaceNameViewHolder)convertView.getTag();
      }

      // The text is set on every call, so a recycled row shows the name at its new position.
      holder.nameView.setText(this.names.get(position));
      // The arrow is gone, so it takes up no space.
      holder.arrowView.setVisibility(View.GONE);
      return convertView;
   }
}
