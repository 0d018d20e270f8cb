/*
 * Callback receiving the PullToRefreshView on which a footer refresh occurred.
 */
package com.brisarix.lf.view;

public interface OnFooterRefreshListener {

	void onFooterRefresh(PullToRefreshView view);
	
}
