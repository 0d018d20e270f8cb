/*
 * Waits 200 ms on whatever thread runs it, then sends message 1 to the activity's handler. An
 * interrupt skips the message and only logs the stack trace.
 */
package com.brisarix.lf.activitys;

/**
 * 欢迎界面延时Runnable
 * 
 */
class WelcomeDelayRunnable implements Runnable {
	final WelcomeActivity activity;

	WelcomeDelayRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
			activity.handler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
