/*
 * Shows a list of careers by name, with an arrow on rows whose career is marked as non-leaf. Each
 * row uses the shared name-and-arrow layout, inflated only when no recycled view is offered. Its
 * views are held in a CareerViewHolder stored as the row's tag. setCareers swaps the held list and
 * notifies the view so the rows are rebuilt from the new careers.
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
import com.brisarix.lf.entity.CareerInfo;

import java.util.List;

public class CareerAdapter extends BaseAdapter {
   private List<CareerInfo> careers;
   private Context context;


   public CareerAdapter(Context context, List<CareerInfo> careers) {
      this.context = context;
      this.careers = careers;
   }

   public void setCareers(List<CareerInfo> careers) {
      this.careers = careers;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.careers.size() == 0?0:this.careers.size();
   }

   @Override
   public Object getItem(int position) {
      return this.careers == null?null:this.careers.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      CareerViewHolder holder = null;
      if(convertView == null) {
         holder = new CareerViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_nativeplace_layout, null);
         holder.nameView = (TextView) convertView.findViewById(R.id.txt_nativeplace_name);
         holder.arrowView = (ImageView) convertView.findViewById(R.id.img_next);
         convertView.setTag(holder);
      } else {
         holder = (CareerViewHolder)convertView.getTag();
      }

      holder.nameView.setText(this.careers.get(position).getCareerName());
      // Non-leaf careers (1) show the arrow to drill down, leaves (2) hide it
      switch(this.careers.get(position).getIsLeaf()) {
      case 1:
         holder.arrowView.setVisibility(View.VISIBLE);
         break;
      case 2:
         holder.arrowView.setVisibility(View.GONE);
      }

      return convertView;
   }
}
