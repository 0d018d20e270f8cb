/*
 * Drives the app's real account screens under Robolectric against Host's local server: each test
 * opens screens, types into fields, clicks, and then waits with Host.settle for the requests to
 * finish. The helpers register, log in and log out chain together and depend on the server state
 * that earlier steps leave behind. Assertions check the screens that finish, the static login
 * state in AppUtils, the rows the server stored and the text of the latest toast.
 */
package com.brisarix.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brisarix.lf.Host.toast;
import static com.brisarix.lf.Host.type;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.lf.activitys.FragmentChangeActivity;
import com.brisarix.lf.activitys.LoginActivity;
import com.brisarix.lf.activitys.MenuLeft_AboutUsActivity;
import com.brisarix.lf.activitys.RegisterActivity;
import com.brisarix.lf.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		// A fresh server and a logged-out AppUtils for each test keep accounts and login flags
		// from leaking between tests.
		Host.serve();
	}

	/** Registers through the register screen; the app logs the new user in. */
	private static void register(String phone, String pwd) throws Exception {
		Activity reg = Host.open(RegisterActivity.class, new Intent());
		type(reg, R.id.edit_register_phone, phone);
		type(reg, R.id.edit_register_phone_pwd, pwd);
		reg.findViewById(R.id.btn_submit_phone_register).performClick();
		// Without this wait the register request may still be running when the caller goes on.
		Host.settle();
	}

	private static LoginActivity login(String name, String pwd, int loginType) throws Exception {
		// The logintype extra is passed through; the password test uses 4, and the next screen it
		// opens is the change form.
		LoginActivity login = Host.open(LoginActivity.class, new Intent().putExtra("logintype", loginType));
		type(login, R.id.edi_userName, name);
		type(login, R.id.edi_pwd, pwd);
		login.findViewById(R.id.btn_login).performClick();
		Host.settle();
		return login;
	}

	/** Logs out through the menu's exit button and its confirmation dialog. */
	private static void logout() throws Exception {
		Activity main = Host.open(FragmentChangeActivity.class, new Intent());
		main.findViewById(R.id.btn_menuleft_exitlogin).performClick();
		// Logging out needs the confirmation dialog's OK as well.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		assertEquals("暂未登录", ((TextView) main.findViewById(R.id.txt_menuleft_usermark)).getText().toString());
	}

	@Test
	public void registerThenLogInAndWrongPassword() throws Exception {
		LoginActivity login = Host.open(LoginActivity.class, new Intent());
		login.findViewById(R.id.register_txt).performClick();
		// The register screen is started from the login link, so the login screen can receive its
		// result later.
		Activity reg = Host.next();
		type(reg, R.id.edit_register_phone, "13800138000");
		type(reg, R.id.edit_register_phone_pwd, "secret1");
		reg.findViewById(R.id.btn_submit_phone_register).performClick();
		Host.settle();
		assertEquals(2001, shadowOf(reg).getResultCode());
		// The result is handed back to the login screen with receiveResult, and the login screen
		// is then expected to finish.
		shadowOf(login).receiveResult(reg.getIntent(), 2001, null);
		assertTrue(login.isFinishing());
		// Row 0 is the new account, because setUp gave this test an empty store.
		assertEquals("13800138000", Host.server.rows("accounts").get(0).getString("userName"));
		assertTrue(AppUtils.isLogin);

		logout();
		assertNull(AppUtils.currentUser);
		login = login("13800138000", "wrong11", 0);
		// A wrong password shows the login_msg toast and leaves the screen open and the user
		// logged out.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_msg), toast());
		assertFalse(AppUtils.isLogin);
		assertFalse(login.isFinishing());

		login = login("13800138000", "secret1", 0);
		assertTrue(login.isFinishing());
		assertTrue(AppUtils.isLogin);
		assertEquals("13800138000", AppUtils.currentUser.getAccount().getUserName());
	}

	@Test
	public void changePasswordThenLogInWithIt() throws Exception {
		register("13900139000", "oldpwd1");
		logout();
		login("13900139000", "oldpwd1", 4);
		Activity change = Host.next();
		type(change, R.id.edi_old_password, "oldpwd1");
		type(change, R.id.edi_new_password, "newpwd2");
		type(change, R.id.edi_confirm_password, "newpwd2");
		change.findViewById(R.id.btn_ok).performClick();
		Host.settle();
		assertTrue(change.isFinishing());
		logout();
		assertTrue(login("13900139000", "newpwd2", 0).isFinishing());
		assertTrue(AppUtils.isLogin);
	}

	@Test
	public void profileWithPictureShowsInMenu() throws Exception {
		register("13700137000", "secret1");
		Activity main = Host.open(FragmentChangeActivity.class, new Intent());
		main.findViewById(R.id.img_menuleft_usericon).performClick();
		Activity set = Host.next();
		type(set, R.id.edi_set_nickname, "小王");
		type(set, R.id.edi_set_company, "星火");
		// a picture the album's provider has no row for starts no crop
		set.findViewById(R.id.img_personset_usericon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_txt2_way).performClick();
		// The album's answer is a content URI with no image behind it, so the app gets no file to
		// crop.
		shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
		assertFalse("com.android.camera.action.CROP".equals(shadowOf(set).peekNextStartedActivityForResult().intent.getAction()));
		set.findViewById(R.id.img_personset_usericon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_txt1_way).performClick();
		// The camera writes the photo, then the crop writes over the same file.
		Intent camera = shadowOf(set).getNextStartedActivityForResult().intent;
		// The JPEG goes where the test expects the camera to have stored it: usericon.jpg in media
		// directory 1.
		File photo = new File(AppUtils.getMediaDirectory(1), "usericon.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The camera result carries no data; only the file written above stands for the photo.
		shadowOf(set).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(set).getNextStartedActivityForResult().intent;
		shadowOf(set).receiveResult(crop, Activity.RESULT_OK, null);
		// The title button saves the profile, which posts the nickname, company and icon to the
		// server.
		set.findViewById(R.id.btn_title).performClick();
		Host.settle();
		assertTrue(set.isFinishing());
		assertEquals("星火", Host.server.rows("accounts").get(0).getString("companyName"));
		assertFalse(Host.server.rows("accounts").get(0).getString("userIcon").isEmpty());

		// The menu is opened again to check that it now shows the new nickname and the icon as a
		// bitmap.
		main = Host.open(FragmentChangeActivity.class, new Intent());
		assertEquals("小王", ((TextView) main.findViewById(R.id.txt_menuleft_usermark)).getText().toString());
		assertTrue(((ImageView) main.findViewById(R.id.img_menuleft_usericon)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void feedbackIsStoredAndEmptyIsRefused() throws Exception {
		Activity about = Host.open(MenuLeft_AboutUsActivity.class, new Intent());
		about.findViewById(R.id.txt_help_feedback).performClick();
		Activity form = Host.next();
		// Submitting with no content must fail with the operate_failure toast and store no row.
		form.findViewById(R.id.btn_title).performClick();
		Host.settle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.operate_failure), toast());
		assertFalse(form.isFinishing());
		assertTrue(Host.server.rows("feedbacks").isEmpty());

		type(form, R.id.edit_feedback_content, "列表加载太慢");
		form.findViewById(R.id.btn_title).performClick();
		Host.settle();
		assertTrue(form.isFinishing());
		assertEquals("列表加载太慢", Host.server.rows("feedbacks").get(0).getString("content"));
	}

	@Test
	public void updateCheckDownloadsNewerAndSaysEqualIsCurrent() throws Exception {
		Activity about = Host.open(MenuLeft_AboutUsActivity.class, new Intent());
		// Before any setVersion call the server reports the installed version, so the check
		// answers version_newest.
		about.findViewById(R.id.txt_version_update).performClick();
		Host.settle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.version_newest), toast());

		// Once the server offers 1.1, the check shows a dialog, and its OK starts the download.
		Host.server.setVersion("1.1", "MobileChance-1.1.apk");
		about.findViewById(R.id.txt_version_update).performClick();
		Host.settle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		DownloadManager dm = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The download id is read from the "id" extra of the last broadcast sent; -1 means it was
		// absent.
		long id = sent.get(sent.size() - 1).getLongExtra("id", -1);
		assertEquals(AppUtils.packageUrl + "MobileChance-1.1.apk",
				shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
	}
}
