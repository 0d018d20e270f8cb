package com.brisarix.lf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.JobInfo;

import java.util.List;

/**
 * Job list rows: name, salary, company, area, date and the commute text, a collect star that is
 * lit for a collected job while logged in, and a control that shows the job on the map. A viewed
 * job is greyed and the selected one highlighted.
 */
public class JobAdapter extends BaseAdapter {
   private Context context;
   private List<JobInfo> jobs;
   private boolean isLogin;
   /** Read by CollectClickListener, which reports collect taps. */
   OnCollectClickListener collectClickListener;
   /** Read by JobClickListener, which reports location taps; must be set. */
   OnJobClickListener jobClickListener;


   public JobAdapter(Context context, List<JobInfo> jobs, boolean isLogin) {
      this.context = context;
      this.jobs = jobs;
      this.isLogin = isLogin;
   }

   /**
    * Swaps in the list without copying it, with the current login state, and redraws.
    */
   public void setData(List<JobInfo> jobs, boolean isLogin) {
      this.jobs = jobs;
      this.isLogin = isLogin;
      this.notifyDataSetChanged();
   }

   public void setOnCollectClickListener(OnCollectClickListener listener) {
      this.collectClickListener = listener;
   }

   public void setJobClickListener(OnJobClickListener listener) {
      this.jobClickListener = listener;
   }

   @Override
   public int getCount() {
      // A null list counts as empty.
      return this.jobs == null?0:this.jobs.size();
   }

   @Override
   public Object getItem(int position) {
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
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_job_item, parent, false);
         // The holder is built once for each inflated row. Unlike collect rows, the location
         // control stays visible.
         holder = new JobViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (JobViewHolder)convertView.getTag();
      }

      JobInfo job = this.jobs.get(position);
      holder.bind(job);
      // The background is set on every bind, so a recycled row drops an earlier highlight.
      // 0x2200AA00 is green at alpha 0x22, about 13% opaque.
      convertView.setBackgroundColor(job.isSelect() ? 0x2200AA00 : Color.TRANSPARENT);
      // The star only shows the saved state of a logged-in user; a tap while logged out is left
      // to the listener (it asks for a login).
      holder.actionView.setImageResource(this.isLogin && job.getIsCollected() == 1
            ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
      // A new listener on each bind ties the star to the position currently shown in the row.
      holder.actionView.setOnClickListener(new CollectClickListener(this, position));
      // The job object is captured rather than its position, so a map tap reaches this job even
      // after the list changes.
      holder.locationView.setOnClickListener(new JobClickListener(this, job));
      return convertView;
   }

   /**
    * Click handler for the collect control of one job row, bound to that row's position.
    */
   private static class CollectClickListener implements View.OnClickListener {
      final JobAdapter adapter;
      private final int position;

      CollectClickListener(JobAdapter adapter, int position) {
         this.adapter = adapter;
         this.position = position;
      }

      @Override
      public void onClick(View view) {
         // A click does nothing while no collect listener is set.
         if(this.adapter.collectClickListener != null) {
            this.adapter.collectClickListener.onCollectClick(this.position);
         }

      }
   }

   /**
    * Click handler that passes the bound job entry on to the job listener.
    */
   private static class JobClickListener implements View.OnClickListener {
      final JobAdapter adapter;
      private final JobInfo info;

      JobClickListener(JobAdapter adapter, JobInfo info) {
         this.adapter = adapter;
         this.info = info;
      }

      @Override
      public void onClick(View view) {
         // There is no null check, so the job listener must be set before any row is clicked.
         this.adapter.jobClickListener.onJobClick(this.info);
      }
   }
}
