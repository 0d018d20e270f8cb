package com.brisarix.lf.adapter;

/**
 * Told that the delete control of a collected or viewed job row was tapped, with the row's
 * position.
 */
public interface JobDeleteListener {
	/**
	 * position is the row index at the time the row was bound. It can be stale if the list has
	 * changed since.
	 */
	void onDeleteClick(int position);
}
