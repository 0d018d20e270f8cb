/*
 * Feeds a grid with one cell per area, each showing only the area's name from a dedicated
 * grid-cell layout. A cell is inflated only when no recycled view is offered. The name view found
 * at inflation is kept in an AreaGridViewHolder stored as the cell's tag and is fetched back on
 * reuse. setAreas swaps the held list and calls notifyDataSetChanged so the grid rebuilds its
 * cells.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.PositionRePortResult_AreaInfo;

import java.util.List;

public class AreaGridAdapter extends BaseAdapter {
   private List<PositionRePortResult_AreaInfo> areas;
   private Context context;


   public AreaGridAdapter(Context context, List<PositionRePortResult_AreaInfo> areas) {
      this.context = context;
      this.areas = areas;
   }

   public void setAreas(List<PositionRePortResult_AreaInfo> areas) {
      this.areas = areas;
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
      // The id is just the position, so an id follows the slot rather than the area when the list
      // is replaced or reordered.
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      AreaGridViewHolder holder = null;
      if(convertView == null) {
         holder = new AreaGridViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.welcome_locationgrid_adapter, null);
         holder.nameView = (TextView) convertView.findViewById(R.id.txt_welcomecity_name);
         convertView.setTag(holder);
      } else {
         holder = (AreaGridViewHolder)convertView.getTag();
      }

      holder.nameView.setText(this.areas.get(position).getAreaName());
      return convertView;
   }
}
