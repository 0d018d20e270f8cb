/*
 * Feeds gestures into a WheelView. Drags scroll it directly, and flings start its scroller and
 * message loop.
 */
package com.brisarix.lf.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * WheelView 手势监听
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;
	WheelGestureListener(WheelView wheel) {this.wheel = wheel;}
	
    /**
     * A down event is consumed only during a scroll, and then stops the scroller and pending
     * messages.
     */
    public boolean onDown(MotionEvent e) {
        if (wheel.isScrollingPerformed)
        {
        	wheel.scroller.forceFinished(true);
            wheel.clearMessages();
            return true;
        }
        return false;
    }
    
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	wheel.startScrolling();
    	// distanceY is the previous position minus the current one, so dragging down 10 px scrolls
    	// by +10.
    	wheel.scroll((int)-distanceY);
        return true;
    }
    
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling starts from the absolute offset: item 3, height 40 and offset 5 give 125.
        int currentItemsinitY = wheel.currentItem * wheel.getItemHeight() + wheel.scrollingOffset;
        wheel.lastScrollY = currentItemsinitY;
        int maxY;
        // Cyclic wheels are unbounded in both directions; otherwise the range is 0 to count times
        // height.
        if(wheel.isCyclic) {
        	maxY=Integer.MAX_VALUE;
        }
        else {
            maxY=wheel.adapter.getCount() * wheel.getItemHeight();
        }
        
        int minY=wheel.isCyclic ? -maxY : 0;
        wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        // In WheelScrollHandler, what 0 ends with justify() instead of finishScrolling().
        wheel.setNextMessage(0);
        return true;
    }
}
