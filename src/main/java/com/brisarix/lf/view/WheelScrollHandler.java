/*
 * Animates WheelView one message at a time. Each message advances the scroller, scrolls by the
 * change since lastScrollY, and reposts itself until finished.
 */
package com.brisarix.lf.view;

import android.os.Handler;
import android.os.Message;

/**
 * WheelView 滚动动画处理
 */
class WheelScrollHandler extends Handler {
	final WheelView wheel;
	WheelScrollHandler(WheelView wheel) {this.wheel = wheel;}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		// The delta is lastScrollY minus currY: moving from 100 to 90 scrolls by 10.
		int delta = wheel.lastScrollY - currY;

		wheel.lastScrollY = currY;
		if (delta != 0) {
			wheel.scroll(delta);
		}

		// 滚动 是否结束
		if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
			// Within 1 px of the target, the scroller is forced to finish.
			currY = wheel.scroller.getFinalY();
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			wheel.animationHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.justify();
		} else {
			wheel.finishScrolling();
		}
	}
}
