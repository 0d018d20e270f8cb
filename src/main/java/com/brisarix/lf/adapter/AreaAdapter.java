/*
 * Feeds an adapter view with one row per area, showing each area's name. getView inflates the
 * shared name-and-arrow row layout only when no recycled view is offered. It keeps the name and
 * arrow views in an AreaViewHolder set as the row's tag, and reads them back from that tag on
 * reuse. setAreas replaces the held list and triggers a refresh. The list is kept by reference, so
 * the count and the rows follow its current contents.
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
import com.brisarix.lf.entity.PositionRePortResult_AreaInfo;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
   private List<PositionRePortResult_AreaInfo> areas;
   private Context context;


   public AreaAdapter(Context context, List<PositionRePortResult_AreaInfo> areas) {
      this.context = context;
      this.areas = areas;
   }

   public void setAreas(List<PositionRePortResult_AreaInfo> areas) {
      this.areas = areas;
      // Without this notification the attached view would keep showing the rows and count from the
      // old list.
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.areas.size() == 0?0:this.areas.size();
   }

   @Override
   public Object getItem(int position) {
      return this.areas == null?null:this.areas.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      AreaViewHolder holder = null;
      if(convertView == null) {
         holder = new AreaViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_nativeplace_layout, null);
         holder.nameView = (TextView) convertView.findViewById(R.id.txt_nativeplace_name);
         holder.arrowView = (ImageView) convertView.findViewById(R.id.img_next);
         convertView.setTag(holder);
      } else {
         holder = (AreaViewHolder)convertView.getTag();
      }

      holder.nameView.setText(this.areas.get(position).getAreaName());
      // The arrow is hidden for every area.
      holder.arrowView.setVisibility(View.GONE);
      return convertView;
   }
}
