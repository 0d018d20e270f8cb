package com.brisarix.lf;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.MobileChanceServer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.activitys.LoadingActivity;
import com.brisarix.lf.util.AppUtils;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Test host: starts the backend stand-in on loopback, points the app at it, and lets the app's own
 * screens run under Robolectric (background requests answer on the main looper).
 */
public final class Host {

	/**
	 * Shared so tests can read the store through server.rows(...).
	 */
	public static MobileChanceServer server;

	/** Starts a fresh server (its own store) and points AppUtils' addresses at it; logged out. */
	public static MobileChanceServer serve() throws Exception {
		// Stopped first so every test gets an empty store, not the previous test's rows.
		if (server != null) {
			server.stop();
		}
		// Port 0 takes any free port. The actual port is read back for the URLs.
		server = MobileChanceServer.start(0);
		AppUtils.baseUrl = "http://127.0.0.1:" + server.port();
		AppUtils.imageUrl = AppUtils.baseUrl + "/MobileChance/Media";
		AppUtils.packageUrl = AppUtils.baseUrl + "/MobileChance/Package/";
		// AppUtils fields are static and outlive a test in the same JVM, so login state is cleared
		// here.
		AppUtils.currentUser = null;
		AppUtils.isLogin = false;
		AppUtils.mainScreenShown = false;
		// Cleared so the next online(false) records this run's network info.
		online = null;
		return server;
	}

	/** Sends a form request straight to the server, as another client would, e.g. to make an account. */
	public static String post(String action, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppUtils.baseUrl
				+ "/MobileChance/" + action).openConnection();
		// Enabling output makes HttpURLConnection send a POST. Reading the reply throws
		// IOException on an error status.
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Runs the main looper and its clock for about ms real milliseconds, so replies get handled. */
	public static void settle(long ms) throws InterruptedException {
		// Measured in real time, while each round moves the looper clock 100 ms. Rounds take at
		// least 20 ms, so settle(2500) runs up to about 125 rounds, or roughly 12.5 s of looper
		// time.
		long end = System.currentTimeMillis() + ms;
		// do/while gives at least one round, even for ms of 0.
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Gives the server and request threads real time to answer.
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * Waits (up to 10 s) until no request of the app runs on two checks in a row (a reply may start
	 * the next request; the first of a run is slow), then settles.
	 */
	public static void settle() throws InterruptedException {
		// A running request resets idle to 0. After 100 rounds of at least 100 ms, the wait gives
		// up at about 10 s.
		for (int i = 0, idle = 0; i < 100 && idle < 2; i++) {
			idle = AjaxCallback.getActiveCount() > 0 ? 0 : idle + 1;
			settle(100);
		}
		// Lets handlers posted by the last reply run.
		settle(700);
	}

	/** Lets the main looper run until the condition holds (at most 15 s), and asserts it does. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// 150 rounds of 100 ms gives the 15 s limit.
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			settle(100);
		}
		Assert.assertTrue(done.getAsBoolean());
	}

	/**
	 * Starts the app as a user who finished onboarding, with a saved auto login for the
	 * registered account user (null: none); returns the screen the splash opens.
	 */
	public static Activity startOnboarded(String user) throws Exception {
		// isFirst = true is the onboarded flag read by the splash screen.
		android.content.SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("mobilec", 0).edit().putBoolean("isFirst", true);
		if (user != null) {
			// The account must exist before the splash screen's auto login tries it. The reply is
			// ignored.
			post("account_register", "username=" + user + "&password=pw1234");
			prefs.putBoolean("isAutologin", true).putString("uname", user).putString("upwd", "pw1234");
		}
		// commit() writes synchronously, so the splash screen sees the values.
		prefs.commit();
		open(LoadingActivity.class, new Intent());
		// The splash screen moves on only after a delay.
		settle(2500);
		return next();
	}

	/**
	 * Opens the screen the app last asked for (null if none), as the system would: its intent
	 * goes through a Parcel, so extras that can't cross to another screen fail here.
	 */
	public static Activity next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// An intent with no component, such as a link opened with ACTION_VIEW, counts as no
		// screen.
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinds the parcel so it can be read back from the start.
		parcel.setDataPosition(0);
		intent = Intent.CREATOR.createFromParcel(parcel);
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/**
	 * Clicks a field of parent, opens the picker it starts for a result (as {@link #next()}),
	 * picks the rows of the picker's list in turn and hands the picker's result back to parent.
	 */
	public static void pick(Activity parent, int field, int listId, int... rows) throws Exception {
		parent.findViewById(field).performClick();
		// Taken before next() so the original request intent is kept for routing the result back.
		Intent asked = shadowOf(parent).peekNextStartedActivityForResult().intent;
		Activity picker = next();
		for (int r : rows) {
			// One row at a time, with a settle after each, since a click may load the picker's
			// next level.
			shadowOf((ListView) picker.findViewById(listId)).performItemClick(r);
			settle();
		}
		shadowOf(parent).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Opens a screen with the given intent, as the system would, and lets its requests finish. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** A finger drag of dy pixels down the middle of the view (negative: up). */
	public static void drag(View view, int dy) {
		long t = android.os.SystemClock.uptimeMillis();
		// Centre of the view. An unlaid-out view gives 0, 0.
		int x = view.getWidth() / 2, y = view.getHeight() / 2;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			// Events are 20 ms apart. For dy 300, y runs y, y+150, y+300, then lifts at y+300.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, y + dy * Math.min(i, 2) / 2f, 0));
		}
	}

	/** Takes the network away (false) or gives it back (true), as the app's network check sees it. */
	public static void online(boolean on) {
		android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// The first call keeps the real network info so that true can restore it. serve() resets
		// it.
		if (online == null) {
			online = connectivity.getActiveNetworkInfo();
		}
		// A null active network is what the app reads as offline.
		shadowOf(connectivity).setActiveNetworkInfo(on ? online : null);
	}

	private static android.net.NetworkInfo online;

	/** Types text into the text field id of a screen. */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The text of the latest toast. */
	public static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toask)).getText().toString();
	}

	/** The shown texts of a screen. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of the shown TextViews (buttons included) under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// isShown() checks ancestors too, so hidden subtrees are skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Buttons and edit fields are TextViews and are included. Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Depth first, children in index order, so texts come out in layout order.
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
