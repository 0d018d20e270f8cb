package com.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity (not the real library): a
 * FragmentActivity whose window holds a SlidingMenu. setContentView puts the content above the
 * menu, setBehindContentView sets the menu.
 */
public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, null);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		getSlidingMenu().setContent(view);
		if (slidingMenu.getParent() == null) {
			super.setContentView(slidingMenu);
		}
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	/**
	 * The library throws if this is never called in onCreate; this stub doesn't.
	 */
	public void setBehindContentView(View view) {
		getSlidingMenu().setMenu(view);
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

	public void showContent() {
		getSlidingMenu().showContent();
	}
}
