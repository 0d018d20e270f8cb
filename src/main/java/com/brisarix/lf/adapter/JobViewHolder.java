/*
 * Looks up the eight views of a job row once, when the row is inflated, so later getView calls
 * only rebind the row through bind. The adapters set the action and location images and their
 * click listeners themselves. bind covers only the six texts and the name colour.
 */
package com.brisarix.lf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.JobInfo;

/**
 * Holds the views of one job row (adapter_job_item), shared by JobAdapter and CollectAdapter.
 */
class JobViewHolder {
   TextView nameView;
   TextView salaryView;
   TextView corpView;
   TextView areaView;
   TextView dateView;
   TextView attractView;
   ImageView actionView;
   ImageView locationView;

   JobViewHolder(View row) {
      nameView = (TextView) row.findViewById(R.id.txt_job_name);
      salaryView = (TextView) row.findViewById(R.id.txt_job_salary);
      corpView = (TextView) row.findViewById(R.id.txt_job_corp);
      areaView = (TextView) row.findViewById(R.id.txt_job_area);
      dateView = (TextView) row.findViewById(R.id.txt_job_date);
      attractView = (TextView) row.findViewById(R.id.txt_job_attract);
      actionView = (ImageView) row.findViewById(R.id.img_job_action);
      locationView = (ImageView) row.findViewById(R.id.img_job_location);
   }

   /** Shows the job's texts; a viewed job's name is greyed. */
   void bind(JobInfo job) {
      nameView.setText(job.getJobName());
      // Both colours are set every time because a recycled row may still show the grey of a
      // previous job.
      nameView.setTextColor(job.isLook() ? Color.GRAY : Color.BLACK);
      salaryView.setText(job.getSalaryRange());
      corpView.setText(job.getCorpName());
      areaView.setText(job.getJobArea());
      dateView.setText(job.getRefreshDate());
      attractView.setText(job.getDreamAttract());
   }
}
