package com.brisarix.lf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README (not part of the test run): starts the backend stand-in on
 * loopback, launches the manifest's launcher activity under Robolectric with the manifest's
 * Application, follows the screens the app opens by itself and prints each one reached.
 * With -Donboarded=true it starts as a user who has finished onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Host.serve();
		System.out.println("Server stand-in on " + com.brisarix.lf.util.AppUtils.baseUrl);
		android.app.Application app = RuntimeEnvironment.getApplication();
		if (Boolean.getBoolean("onboarded")) {
			// isFirst set to true marks onboarding as finished. It is committed before the launch
			// so that the splash screen reads it.
			app.getSharedPreferences("mobilec", 0).edit().putBoolean("isFirst", true).commit();
		}
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Takes the first launcher match. If the manifest declares no launcher activity, get(0)
		// throws.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(app, launcher.activityInfo.name);
		Activity screen = Host.open(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch);
		// Follows at most ten screens and stops as soon as a screen opens no further screen.
		for (int i = 0; screen != null && i < 10; i++) {
			System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle()
					+ "\"\n  " + String.join(" | ", Host.texts(screen)));
			// The real-time wait lets delayed moves, such as the splash screen's, fire before
			// next() looks for them.
			Host.settle(2500);
			screen = Host.next();
		}
	}
}
