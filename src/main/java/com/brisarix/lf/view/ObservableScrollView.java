/*
 * Passes each scroll change on to at most one listener, which can be replaced or cleared with null
 * at any time.
 */
package com.brisarix.lf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll position change to its ScrollListener.
 */
public class ObservableScrollView extends ScrollView {
	private ScrollListener scrollViewListener;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The ScrollView's own handling runs first, so the listener hears of a position that is
		// already applied.
		super.onScrollChanged(x, y, oldx, oldy);
		// With no listener set, scrolling goes on unreported.
		if (scrollViewListener != null) {
			scrollViewListener.onScrolled(this, x, y, oldx, oldy);
		}
	}
}
