package com.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's SlidingMenu (not the real library): a FrameLayout with
 * a menu view behind and a content view above. Showing the menu moves the content aside at once
 * (no animation), leaving behindOffset pixels of it in sight, and tells the OnOpenedListener;
 * showing the content moves it back, hides the menu and tells the OnClosedListener. A horizontal
 * drag opens or closes the menu (from the edge only in TOUCHMODE_MARGIN, from anywhere in
 * TOUCHMODE_FULLSCREEN, never in TOUCHMODE_NONE); a tap on the content while the menu shows
 * closes it.
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	/** Called when the menu has been opened. */
	public interface OnOpenedListener {
		void onOpened();
	}

	/** Called when the menu has been closed. */
	public interface OnClosedListener {
		void onClosed();
	}

	private View menu;
	private View content;
	private int mode = LEFT;
	private int behindOffset;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean menuShowing;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;
	private float downX, downY;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		placeMenu();
	}

	public void setMenu(int layoutResId) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, null));
	}

	public View getMenu() {
		return menu;
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		requestLayout();
	}

	public void setContent(int layoutResId) {
		setContent(LayoutInflater.from(getContext()).inflate(layoutResId, null));
	}

	public View getContent() {
		return content;
	}

	/** LEFT: the menu is on the left and the content moves right; RIGHT the other way. */
	public void setMode(int mode) {
		this.mode = mode;
		placeMenu();
	}

	/** Pixels of the content left in sight while the menu shows. */
	public void setBehindOffset(int pixels) {
		behindOffset = pixels;
		placeMenu();
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset(getResources().getDimensionPixelSize(resId));
	}

	/** The stand-in draws no shadow. */
	public void setShadowWidth(int pixels) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	/** The stand-in does not fade the menu. */
	public void setFadeDegree(float degree) {
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		if (!menuShowing) {
			menuShowing = true;
			placeMenu();
			if (openedListener != null) {
				openedListener.onOpened();
			}
		}
	}

	public void showContent() {
		if (menuShowing) {
			menuShowing = false;
			placeMenu();
			if (closedListener != null) {
				closedListener.onClosed();
			}
		}
	}

	/** The menu fills the side it is on, short of behindOffset; it is only visible while open. */
	private void placeMenu() {
		if (menu != null) {
			LayoutParams lp = (LayoutParams) menu.getLayoutParams();
			lp.gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
			lp.leftMargin = mode == RIGHT ? behindOffset : 0;
			lp.rightMargin = mode == RIGHT ? 0 : behindOffset;
			menu.setLayoutParams(lp);
			menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
		}
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (content != null) {
			int shift = menuShowing ? getWidth() - behindOffset : 0;
			content.setTranslationX(mode == RIGHT ? -shift : shift);
		}
	}

	private boolean onContent(float x) {
		if (content == null) {
			return false;
		}
		float left = content.getLeft() + content.getTranslationX();
		return x >= left && x < left + content.getWidth();
	}

	/** A mainly horizontal drag past the touch slop that the touch mode allows. */
	private boolean isSwipe(MotionEvent event) {
		float dx = Math.abs(event.getX() - downX);
		if (dx < ViewConfiguration.get(getContext()).getScaledTouchSlop()
				|| dx < Math.abs(event.getY() - downY)) {
			return false;
		}
		if (menuShowing || touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		int margin = (int) (48 * getResources().getDisplayMetrics().density);
		return touchModeAbove == TOUCHMODE_MARGIN
				&& (mode == RIGHT ? downX > getWidth() - margin : downX < margin);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return menuShowing && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			return isSwipe(event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (isSwipe(event)) {
				if ((event.getX() > downX) == (mode == LEFT)) {
					showMenu();
				} else {
					showContent();
				}
			} else if (menuShowing && onContent(downX)) {
				showContent();
			}
			break;
		}
		return true;
	}
}
