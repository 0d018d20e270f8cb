/*
 * Callback receiving the PullToRefreshView on which a header refresh occurred.
 */
package com.brisarix.lf.view;

public interface OnHeaderRefreshListener {

	void onHeaderRefresh(PullToRefreshView view);
}
