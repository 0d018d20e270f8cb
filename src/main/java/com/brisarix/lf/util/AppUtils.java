package com.brisarix.lf.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brisarix.lf.R;
import com.brisarix.lf.activitys.FragmentChangeActivity;
import com.brisarix.lf.activitys.MenuLeft_Change_PasswordActivity;
import com.brisarix.lf.activitys.MenuLeft_MyPositionDreamListActivity;
import com.brisarix.lf.activitys.MenuLeft_PersonSettingActivity;
import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.activitys.MyIncomeListActivity;
import com.brisarix.lf.activitys.PositionLookActivity;
import com.brisarix.lf.activitys.ShowConsumeActivity;
import com.brisarix.lf.activitys.ShowPayActivity;
import com.brisarix.lf.entity.LoginResultInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared app state (server addresses, the logged-in user) and small static helpers.
 */
public final class AppUtils {

	/**
	 * Server root without a trailing slash; requests append "/MobileChance/<action>". Set the
	 * system property mobilechance.url to point the app at another server.
	 */
	public static String baseUrl = System.getProperty("mobilechance.url", "http://127.0.0.1:8090");
	/** Prefix of the relative image paths the server sends (they start with "/"). */
	public static String imageUrl = baseUrl + "/MobileChance/Media";
	/** Prefix of the app package file named by the version check. */
	public static String packageUrl = baseUrl + "/MobileChance/Package/";

	/** The logged-in user; set by login, cleared by logout. */
	public static LoginResultInfo currentUser;
	/** True while a user is logged in, so currentUser is set. */
	public static boolean isLogin;
	/** Set when a login happened; cleared on logout. */
	public static boolean loginChanged;
	/**
	 * True once the main screen (menu and job list) is up, so a login through the login screen is
	 * handed on to them, as the automatic login always is; false in the welcome flow before it.
	 */
	public static boolean mainScreenShown;
	/** Career names cached for the profession auto-complete. */
	public static List<String> historyList;
	/** Shown for an area that has no name. */
	public static String unsetText = "未设置";

	private AppUtils() {
	}

	/**
	 * Unshown confirmation dialog with a title, a text field and ok / cancel buttons.
	 */
	public static Dialog createResumeDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.customDialog);
		dialog.setContentView(R.layout.dialog_resume_confirm);
		return dialog;
	}

	/**
	 * Gives a list that sits inside a scrolling parent the full height of its rows and dividers.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// UNSPECIFIED lets each row take its natural height; rows are fresh views from the
			// adapter, not the ones on screen.
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three rows of 40 with a divider of 2 give 120 + 2 * 2 =
		// 124.
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * Directory (ending in a separator) on external storage for the app's files of one type; 1 is
	 * images.
	 */
	public static String getMediaDirectory(int type) {
		File dir = new File(Environment.getExternalStorageDirectory(), "MobileChance" + File.separator
				+ (type == 1 ? "image" : "file"));
		// The result of mkdirs is not checked, so the path is returned whether or not the
		// directory was made.
		dir.mkdirs();
		// Callers append a file name straight to this path, so it ends in a separator.
		return dir.getPath() + File.separator;
	}

	/** Camera intent that writes the photo to out. */
	public static Intent captureImageIntent(Uri out) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
		return intent;
	}

	/** Gallery intent for picking one image. */
	public static Intent pickImageIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		return intent;
	}

	/**
	 * Square crop of src written to out at width x height; scale lets the crop enlarge a small
	 * image.
	 */
	public static Intent cropImageIntent(Uri src, boolean scale, Uri out, int width, int height) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(src, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", scale);
		// With return-data false the crop result carries no image; the cropped picture is read
		// back from out.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}

	/** The image at uri, or null when it cannot be read. */
	public static Bitmap loadBitmapFromUri(Context context, Uri uri) {
		try {
			// A failure to open or decode lands in the catch and gives null.
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Runs even when decoding throws, so the stream is always closed once it was
				// opened.
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** Writes bitmap scaled to width x height as a JPEG file; false if it cannot be written. */
	public static boolean compressBitmapToFile(Bitmap bitmap, File file, int width, int height) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// Quality 100 is the highest JPEG setting; a false from compress becomes the
				// result, as does any exception.
				return Bitmap.createScaledBitmap(bitmap, width, height, true)
						.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			return false;
		}
	}

	/** The largest centred circle of bitmap, transparent outside. */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		// The side is the shorter edge: a 200 x 100 bitmap gives a 100 x 100 circle, with the
		// bitmap drawn at x = -50 so its middle is kept.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// The circle must be drawn first: SRC_IN then keeps the bitmap only where the circle is,
		// leaving the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		return output;
	}

	/** Opens the pay detail with the same extras the report screen sends. */
	public static void openPayPage(Context context, int industryId, String industryName, int areaId,
			String areaName, String position, int workYearId, String workYearName) {
		Intent intent = new Intent(context, ShowPayActivity.class);
		intent.putExtra("industryId", industryId);
		intent.putExtra("industry", industryName);
		intent.putExtra("areaId", areaId);
		intent.putExtra("area", areaName);
		intent.putExtra("position", position);
		intent.putExtra("workYearId", workYearId);
		intent.putExtra("workYear", workYearName);
		context.startActivity(intent);
	}

	/** Opens the consumption detail of one area. */
	public static void openConsumePage(Context context, int areaId, String areaName) {
		Intent intent = new Intent(context, ShowConsumeActivity.class);
		intent.putExtra("areaId", areaId);
		intent.putExtra("area", areaName);
		context.startActivity(intent);
	}

	/**
	 * After a login, opens the screen that asked for it (the "logintype" extra): 1 profile, 2
	 * dreams, 3 collections, 4 password, 5 viewed jobs, 6 the main screen after a subscription, 7
	 * my incomes; any other type opens nothing.
	 */
	public static void openScreen(Activity activity, int loginType) {
		Class<?> target;
		switch (loginType) {
		case 1:
			target = MenuLeft_PersonSettingActivity.class;
			break;
		case 2:
			target = MenuLeft_MyPositionDreamListActivity.class;
			break;
		case 3:
			target = MyCollectActivity.class;
			break;
		case 4:
			target = MenuLeft_Change_PasswordActivity.class;
			break;
		case 5:
			target = PositionLookActivity.class;
			break;
		case 6:
			target = FragmentChangeActivity.class;
			break;
		case 7:
			target = MyIncomeListActivity.class;
			break;
		default:
			return;
		}
		Intent intent = new Intent(activity, target);
		// The main screen may already be open underneath; it is brought back instead of stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/**
	 * Dream summary in the order of dreamOrder (digits 1 location, 2 salary, 3 industry, 4
	 * position); empty parts are left out, e.g. "￥8000 · 北京 · 计算机 · Java".
	 */
	public static String formatDreamSummary(String dreamOrder, String location, String basepay,
			String except, String position) {
		StringBuilder summary = new StringBuilder();
		// dreamOrder must not be null. Any character other than 1, 2 or 3 gives the position, and
		// a repeated digit repeats its part.
		for (int i = 0; i < dreamOrder.length(); i++) {
			String part;
			switch (dreamOrder.charAt(i)) {
			case '1':
				part = location;
				break;
			case '2':
				// An empty salary is dropped whole rather than shown as a bare "￥".
				part = TextUtils.isEmpty(basepay) ? null : "￥" + basepay;
				break;
			case '3':
				part = except;
				break;
			default:
				part = position;
				break;
			}
			if (!TextUtils.isEmpty(part)) {
				// The separator goes only between parts, so the text never starts with " · ".
				summary.append(summary.length() == 0 ? "" : " · ").append(part);
			}
		}
		return summary.toString();
	}

	/**
	 * Keeps the first style number fields of a date text: style 3 turns "2014-05-01 12:30:00"
	 * into "2014-05-01".
	 */
	public static String formatDate(int style, String date) {
		if (date == null) {
			return null;
		}
		// A field is a run of digits; everything up to the end of the last field taken is kept,
		// separators included.
		Matcher fields = Pattern.compile("\\d+").matcher(date);
		int end = 0;
		// With fewer fields than style the text is kept up to the last one; style 0 or no digits
		// gives "".
		for (int i = 0; i < style && fields.find(); i++) {
			end = fields.end();
		}
		// Style 2 on "2014-05-01 12:30:00" gives "2014-05".
		return date.substring(0, end);
	}

	/** A route time in seconds as hours and minutes, e.g. 4500 gives "1小时15分钟". */
	public static String formatDuration(int seconds) {
		// Leftover seconds are dropped: 59 gives "0分钟" and 3599 gives "59分钟".
		int minutes = seconds / 60;
		return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
	}
}
