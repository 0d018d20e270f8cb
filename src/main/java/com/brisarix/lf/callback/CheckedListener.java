package com.brisarix.lf.callback;

/**
 * Told to refresh the job list: true redraws the loaded jobs, false reloads page 1.
 */
public interface CheckedListener {
	/**
	 * true keeps the loaded pages, while false discards them and starts over at page 1.
	 */
	void onChecked(boolean redrawOnly);
}
