package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brisarix.lf.chart.ChartItem;

import java.util.List;

/**
 * List adapter of chart rows; each ChartItem builds its own row, and bar and pie rows are
 * recycled separately.
 */
public class ChartListAdapter extends ArrayAdapter<ChartItem> {

   public ChartListAdapter(Context context, List<ChartItem> items) {
      super(context, 0, items);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Each row builds its own view. convertView is only ever a row of the same type, because the
      // type is reported below.
      return this.getItem(position).getView(position, convertView, this.getContext());
   }

   @Override
   public int getItemViewType(int position) {
      // The type must be 0 or 1 to stay below getViewTypeCount.
      return this.getItem(position).getItemType();
   }

   @Override
   public int getViewTypeCount() {
      // Bar and pie rows.
      return 2;
   }
}
