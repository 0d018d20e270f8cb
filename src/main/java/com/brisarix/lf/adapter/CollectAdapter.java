package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.JobInfo;

import java.util.List;

/**
 * Rows of collected jobs (isCollect true) or of viewed jobs (false): the job's texts and a
 * control that removes the row's job from that list.
 */
public class CollectAdapter extends BaseAdapter {
   private Context context;
   private List<JobInfo> jobs;
   private boolean isCollect;
   /** Read by DeleteClickListener, which reports delete taps. */
   JobDeleteListener deleteListener;


   public CollectAdapter(Context context, List<JobInfo> jobs, boolean isCollect) {
      this.context = context;
      this.jobs = jobs;
      this.isCollect = isCollect;
   }

   /**
    * Swaps in the list without copying it and redraws.
    */
   public void setData(List<JobInfo> jobs) {
      this.jobs = jobs;
      this.notifyDataSetChanged();
   }

   public void setOnDeleteListener(JobDeleteListener listener) {
      this.deleteListener = listener;
   }

   @Override
   public int getCount() {
      // A null list counts as empty.
      return this.jobs == null?0:this.jobs.size();
   }

   @Override
   public Object getItem(int position) {
      // Throws for a position outside the list.
      return this.jobs.get(position);
   }

   @Override
   public long getItemId(int position) {
      // Ids are positions, so they are not stable when the list changes.
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      JobViewHolder holder;
      // The holder is built once for each inflated row. The location control is hidden at that
      // point and stays hidden when the row is recycled.
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_job_item, parent, false);
         holder = new JobViewHolder(convertView);
         holder.locationView.setVisibility(View.GONE);
         convertView.setTag(holder);
      } else {
         holder = (JobViewHolder)convertView.getTag();
      }

      holder.bind(this.jobs.get(position));
      // A collected job shows the lit star (tap to un-collect); a viewed job shows a delete icon.
      holder.actionView.setImageResource(this.isCollect
            ? android.R.drawable.btn_star_big_on : android.R.drawable.ic_menu_delete);
      // A new listener on each bind ties the control to the position currently shown in the row.
      holder.actionView.setOnClickListener(new DeleteClickListener(this, position));
      return convertView;
   }

   /**
    * Click handler for the delete control of one collect row; the row position is fixed when the
    * listener is built, so a later list change can hand back a stale index.
    */
   private static class DeleteClickListener implements View.OnClickListener {
      final CollectAdapter adapter;
      private final int position;

      DeleteClickListener(CollectAdapter adapter, int position) {
         this.adapter = adapter;
         this.position = position;
      }

      @Override
      public void onClick(View view) {
         // A click does nothing while no delete listener is set.
         if(this.adapter.deleteListener != null) {
            this.adapter.deleteListener.onDeleteClick(this.position);
         }

      }
   }
}
