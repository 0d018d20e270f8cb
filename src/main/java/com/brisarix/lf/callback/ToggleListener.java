package com.brisarix.lf.callback;

/**
 * Told when the sliding menu opens (true) or closes (false).
 */
public interface ToggleListener {
	/**
	 * Called on both transitions, so listeners must handle close as well as open.
	 */
	void onToggled(boolean open);
}
