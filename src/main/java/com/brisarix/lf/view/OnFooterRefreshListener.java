package com.brisarix.lf.view;

/**
 * Called when a PullToRefreshView asks for a footer refresh.
 */
public interface OnFooterRefreshListener {

	public void onFooterRefresh(PullToRefreshView view);
	
}
