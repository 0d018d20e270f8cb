package com.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's SlidingMenu (not the real library): a FrameLayout with
 * a menu view behind and a content view above. Showing the menu moves the content aside at once
 * (no animation), to the right of the menu, and tells the OnOpenedListener; showing the content
 * moves it back, hides the menu and tells the OnClosedListener.
 */
public class SlidingMenu extends FrameLayout {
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
	private boolean menuShowing;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		placeMenu();
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		requestLayout();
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

	/**
	 * There is no swipe gesture here, unlike the library.
	 */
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
				// Fires before showMenu returns; the library fires it when the slide animation
				// ends.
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

	/** The menu fills the view; it is only visible while open. */
	private void placeMenu() {
		if (menu != null) {
			menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
		}
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (content != null) {
			content.setTranslationX(menuShowing ? getWidth() : 0);
		}
	}
}
