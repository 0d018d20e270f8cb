package com.brisarix.lf.adapter;

import com.brisarix.lf.entity.JobInfo;

/**
 * Told that the location control of a job row was tapped, with that row's job.
 */
public interface OnJobClickListener {
	/**
	 * Passes the row's job object itself rather than its position.
	 */
	void onJobClick(JobInfo job);
}
