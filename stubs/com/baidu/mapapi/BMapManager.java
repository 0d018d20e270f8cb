package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu map SDK's BMapManager (not the real SDK). There is no key server here:
 * init always reports the key as valid (permission state 0) to its listener on the main looper,
 * as the real SDK reports its check asynchronously.
 */
public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(final MKGeneralListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onGetPermissionState(0);
				}
			});
		}
		return true;
	}
}
