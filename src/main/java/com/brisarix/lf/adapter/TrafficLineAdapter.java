/*
 * Lists traffic lines, each row showing a line's content and its time formatted by
 * AppUtils.formatDuration. Each row comes from a two-text layout inflated only when no recycled
 * view is offered. Both text views are held in a TrafficLineViewHolder set as the row tag.
 * setLines replaces the held list and notifies the view to redraw.
 */
package com.brisarix.lf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.TrafficLineInfo;
import com.brisarix.lf.util.AppUtils;

import java.util.List;

public class TrafficLineAdapter extends BaseAdapter {
   private Context context;
   private List<TrafficLineInfo> lines;


   public TrafficLineAdapter(Context context, List<TrafficLineInfo> lines) {
      this.context = context;
      this.lines = lines;
   }

   public void setLines(List<TrafficLineInfo> lines) {
      this.lines = lines;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.lines.size() == 0?0:this.lines.size();
   }

   @Override
   public Object getItem(int position) {
      return this.lines == null?null:this.lines.get(position);
   }

   @Override
   public long getItemId(int position) {
      // Every row reports id 0, so ids cannot tell rows apart.
      return 0L;
   }

   /**
    * Silences the lint warning about inflating with a null parent in this method.
    */
   @Override
   @SuppressLint({"InflateParams"})
   public View getView(int position, View convertView, ViewGroup parent) {
      TrafficLineViewHolder holder = null;
      if(convertView == null) {
         holder = new TrafficLineViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.traffic_linelist_item, null);
         holder.contentView = (TextView) convertView.findViewById(R.id.line_content);
         holder.timeView = (TextView) convertView.findViewById(R.id.txt_line_time);
         convertView.setTag(holder);
      } else {
         holder = (TrafficLineViewHolder)convertView.getTag();
      }

      holder.contentView.setText(this.lines.get(position).getContent());
      // The formatted duration gets a fixed label prefix before it is shown.
      holder.timeView.setText("\u65f6\u95f4:" + AppUtils.formatDuration(this.lines.get(position).getTime()));
      return convertView;
   }
}
