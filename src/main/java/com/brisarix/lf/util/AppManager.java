package com.brisarix.lf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App-wide checks: network connection and phone number format.
 */
public class AppManager {
	private static final AppManager instance = new AppManager();

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}

	/**
	 * Type of the connected network (ConnectivityManager.TYPE_*), or -1 when there is none.
	 */
	public int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Only a connected network counts, so one that is still connecting also gives -1.
		return info != null && info.isConnected() ? info.getType() : -1;
	}

	/**
	 * Whether the text is an 11-digit mainland mobile number, e.g. 13800000000.
	 */
	public boolean isMobileNumber(String number) {
		// matches must cover the whole text, so a number with a country prefix or spaces is
		// refused.
		return number != null && number.matches("1[3-9]\\d{9}");
	}
}
