/*
 * Runs a small state machine shared by the two touch methods: onInterceptTouchEvent records the
 * finger's down position and takes over the gesture once it has moved past the touch slop at the
 * list's top or bottom, and onTouchEvent then scrolls this layout to bring the header or footer
 * in. On release the gesture either springs back to IDLE or becomes REFRESHING and calls the
 * listener. While REFRESHING, onTouchEvent consumes the events that reach this layout, until the
 * owner calls one of the complete methods.
 */
package com.brisarix.lf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout around a list: pulling the list down past its top asks the header listener
 * to refresh, pulling it up past its end asks the footer listener to load more. The header or
 * footer stays shown until onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
	private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3;

	private TextView headerView;
	private TextView footerView;
	private AdapterView<?> listView;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private final int barHeight;
	private final int touchSlop;
	/**
	 * Once set to PULL_DOWN or PULL_UP this stays set until release, so a gesture cannot switch
	 * direction midway.
	 */
	private int state = IDLE;
	/**
	 * Set by onInterceptTouchEvent on ACTION_DOWN; both the slop check and the drag offset are
	 * measured from it.
	 */
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The bar is 50 dp: at density 2 it is 100 px, and the drag must show all of it before a
		// release starts a refresh.
		barHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If several children are AdapterViews, the last one is used; with none, atTop and
		// atBottom both report true.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				listView = (AdapterView<?>) getChildAt(i);
			}
		}
		// The header sits just above the top edge and the footer just below the list, so only
		// scrolling this layout brings them in.
		headerView = createBar();
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		headerParams.topMargin = -barHeight;
		// Index 0 keeps the header above the list; with the negative margin it starts out hidden.
		addView(headerView, 0, headerParams);
		footerView = createBar();
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
	}

	private TextView createBar() {
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		return bar;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** Hides the header after a refresh. */
	public void onHeaderRefreshComplete() {
		state = IDLE;
		scrollTo(0, 0);
	}

	/** Hides the footer after loading more. */
	public void onFooterRefreshComplete() {
		state = IDLE;
		scrollTo(0, 0);
	}

	private boolean atTop() {
		if (listView == null || listView.getChildCount() == 0) {
			return true;
		}
		// At the top only if the first item is visible and its top edge is not above the list's
		// top padding.
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	private boolean atBottom() {
		if (listView == null || listView.getChildCount() == 0) {
			return true;
		}
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// At the end only if the last item is visible and its bottom edge fits inside the bottom
		// padding.
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Gestures are not taken from the list while a refresh runs.
		if (state == REFRESHING) {
			return false;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = e.getY() - downY;
			// A direction counts only when its listener is set, so a missing listener disables
			// that pull.
			if (dy > touchSlop && headerListener != null && atTop()) {
				state = PULL_DOWN;
			} else if (dy < -touchSlop && footerListener != null && atBottom()) {
				state = PULL_UP;
			}
			return state != IDLE;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (state != PULL_DOWN && state != PULL_UP) {
			return state == REFRESHING;
		}
		// The layout follows the finger at half its distance.
		int offset = (int) (e.getY() - downY) / 2;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (state == PULL_DOWN) {
				// Clamping stops a downward pull from turning into an upward scroll, and the other
				// way round.
				offset = Math.max(offset, 0);
				headerView.setText(offset >= barHeight ? "松开后刷新" : "下拉刷新");
			} else {
				offset = Math.min(offset, 0);
				footerView.setText(-offset >= barHeight ? "松开后加载" : "上拉加载更多");
			}
			// A negative scroll moves the content down and shows the header above it.
			scrollTo(0, -offset);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With a 100 px bar, a release at a scroll of 99 springs back with no refresh.
			if (Math.abs(getScrollY()) < barHeight) {
				state = IDLE;
				scrollTo(0, 0);
			} else if (state == PULL_DOWN) {
				state = REFRESHING;
				headerView.setText("正在刷新...");
				// Holds the header exactly one bar high while the listener works.
				scrollTo(0, -barHeight);
				headerListener.onHeaderRefresh(this);
			} else {
				state = REFRESHING;
				footerView.setText("正在加载...");
				scrollTo(0, barHeight);
				footerListener.onFooterRefresh(this);
			}
			break;
		}
		return true;
	}
}
