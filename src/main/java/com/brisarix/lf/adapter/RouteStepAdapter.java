/*
 * Lists the steps of a Baidu map route as single-line rows of the form "n. text", numbered from 1.
 * isTransit picks the source for every count and item: the transit overlay's item titles, or the
 * MKRoute's step contents. The one matching isTransit must be non-null.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKRoute;

/**
 * Numbered steps of a route: the items of a transit overlay (isTransit) or the steps of a
 * driving or walking route.
 */
public class RouteStepAdapter extends BaseAdapter {
   private Context context;
   private TransitOverlay transitOverlay;
   private MKRoute route;
   private boolean isTransit;


   public RouteStepAdapter(Context context, TransitOverlay transitOverlay, MKRoute route, boolean isTransit) {
      this.context = context;
      this.transitOverlay = transitOverlay;
      this.route = route;
      this.isTransit = isTransit;
   }

   @Override
   public int getCount() {
      // With isTransit true only transitOverlay is read; otherwise only route is read.
      return this.isTransit?this.transitOverlay.size():this.route.getNumSteps();
   }

   @Override
   public Object getItem(int position) {
      // For example, position 0 of a walking route returns step 0's content, which getView shows
      // as "1. " followed by that text.
      return this.isTransit?this.transitOverlay.getItem(position).getTitle():this.route.getStep(position).getContent();
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // Uses the platform's simple_list_item_1 layout, whose text1 view receives the numbered
         // text.
         convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_1, parent, false);
      }

      ((TextView) convertView.findViewById(android.R.id.text1)).setText((position + 1) + ". " + getItem(position));
      return convertView;
   }
}
