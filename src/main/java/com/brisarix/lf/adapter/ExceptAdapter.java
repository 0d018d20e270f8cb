/*
 * Backs a grid of industries. Each cell is a welcome_locationgrid_adapter view whose name text is
 * set to the industry's name. setData swaps in a new list and redraws, and a null list counts as
 * empty.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.IndustryInfo;

import java.util.List;

/**
 * Grid adapter that shows industry names in the welcome industry grid, in the same cells as
 * AreaGridAdapter.
 */
public class ExceptAdapter extends BaseAdapter {
   private Context context;
   private List<IndustryInfo> industries;


   public ExceptAdapter(Context context, List<IndustryInfo> industries) {
      this.context = context;
      this.industries = industries;
   }

   /**
    * Keeps the given list itself rather than a copy, so later changes to it show up on the next
    * redraw.
    */
   public void setData(List<IndustryInfo> industries) {
      this.industries = industries;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.industries == null?0:this.industries.size();
   }

   @Override
   public Object getItem(int position) {
      return this.industries.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // Inflated with a null parent, so the cell root's layout parameters from XML are not
         // applied. A recycled cell is reused as it is, and only its text is reset.
         convertView = LayoutInflater.from(this.context).inflate(R.layout.welcome_locationgrid_adapter, null);
      }

      ((TextView) convertView.findViewById(R.id.txt_welcomecity_name)).setText(this.industries.get(position).getIndustryName());
      return convertView;
   }
}
