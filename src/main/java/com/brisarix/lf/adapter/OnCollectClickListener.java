package com.brisarix.lf.adapter;

/**
 * Told that the collect control of a job row was tapped, with the row's position.
 */
public interface OnCollectClickListener {
	/**
	 * Passes the row's position, not its job, so the listener looks the row up itself.
	 */
	void onCollectClick(int position);
}
