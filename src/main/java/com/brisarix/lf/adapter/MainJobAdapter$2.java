package com.brisarix.lf.adapter;

import android.view.View;

import com.brisarix.lf.entity.JobInfo;

/**
 * Click handler that passes the bound job entry on to the job listener.
 */
class MainJobAdapter$2 implements View.OnClickListener {
   final JobAdapter adapter;
   private final JobInfo info;

   MainJobAdapter$2(JobAdapter adapter, JobInfo info) {
      super();
      this.adapter = adapter;
      this.info = info;
   }

   @Override
   public void onClick(View view) {
      // There is no null check, so the job listener must be set before any row is clicked.
      this.adapter.jobClickListener.onJobClick(this.info);
   }
}
