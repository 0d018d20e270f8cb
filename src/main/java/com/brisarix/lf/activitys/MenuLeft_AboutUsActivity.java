/*
 * Shows the about screen and runs the version check and update download. Three rows open other
 * screens; the version row, when a network is present, posts the installed version name to the
 * server through VersionCheckCallback. showUpdateDialog builds a dialog whose confirm button calls
 * downloadApk with a relative URL. downloadApk reads the file name from versionInfo and only
 * proceeds when that name resolves inside the external Download directory. It then clears any old
 * file at that path, queues a DownloadManager request and broadcasts the download id and file path
 * to UpdateReceiver.
 */
package com.brisarix.lf.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.VersonResultInfo;
import com.brisarix.lf.receiver.UpdateReceiver;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 关于界面
 */
@SuppressLint("NewApi")
public class MenuLeft_AboutUsActivity extends ShareTitleActivity implements View.OnClickListener {

	private TextView welcomePageText; // 欢迎页，文本控件
	private TextView productDescriptionText; // 产品介绍，文本控件
	private TextView helpFeedbackText; // 意见反馈，文本控件
	private TextView versionUpdateText; // 版本更新，文本控件

	/**
	 * Package-private and null until assigned. downloadApk reads getVersion().getLinkAddress()
	 * from it as the saved file name, so it must hold version data before the confirm button is
	 * pressed.
	 */
	VersonResultInfo versionInfo = null;
	private DownloadManager downloadManager; // 系统下载管理器
	/**
	 * Stays 0 until enqueue returns the real id, which is then sent in the broadcast.
	 */
	private long downloadId = 0; // 下载任务的ID
	private String downloadFilePath = null; // 下载文件的保存路径
	/**
	 * Filled with Context.DOWNLOAD_SERVICE in downloadApk and passed in the broadcast, so the
	 * receiver gets the service name with the id.
	 */
	private String downloadService = "";

	@Override
	protected void setupTitleBar() {

		this.setTitleRes(R.string.circle_details_about); // 设置标题
	}

	@Override
	protected void findViews() {

		welcomePageText = (TextView) this.findViewById(R.id.txt_welcome_page);
		productDescriptionText = (TextView) this.findViewById(R.id.txt_product_description);
		helpFeedbackText = (TextView) this.findViewById(R.id.txt_help_feedback);
		versionUpdateText = (TextView) this.findViewById(R.id.txt_version_update);

		welcomePageText.setOnClickListener(this);
		productDescriptionText.setOnClickListener(this);
		helpFeedbackText.setOnClickListener(this);
		versionUpdateText.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_layout);

		// Adds this screen to the application's activity list.
		MobileChanceApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this); // 统计时长
		MobclickAgent.onResume(this); // 友盟统计页面开启时间
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this); // 统计时长
		MobclickAgent.onPause(this); // 友盟统计页面结束时间
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.txt_welcome_page: // 模块（欢迎页）
			{
				startActivity(new Intent(MenuLeft_AboutUsActivity.this, LoadingActivity.class).putExtra("isWelcome", true));
			}
				break;
			case R.id.txt_product_description: {
				startActivity(new Intent(MenuLeft_AboutUsActivity.this, Product_DescriptionActivity.class));
			}
				break;
			case R.id.txt_help_feedback: {
				startActivity(new Intent(MenuLeft_AboutUsActivity.this, AboutUs_FeedBackActivity.class));
			}
				break;
			case R.id.txt_version_update: {

				// A type of -1 means no network. In that case the tap does nothing: no request is
				// sent and no toast is shown.
				if (AppManager.getInstance().getNetworkType(getApplicationContext()) != -1) {
					requestVersionInfo(getVersionName());
				}
			}
				break;
		}
	}

	// 获取应用的版本号
	private String getVersionName() {

		PackageManager packageManager = getPackageManager();

		String packageName = getPackageName();

		// Stays null if the package lookup fails, and that null is then sent as versionNo.
		String versionName = null;
		try {

			versionName = packageManager.getPackageInfo(packageName, 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * 请求版本更新数据，通过客户端的版本号对新旧版本进行比较
	 */
	public void requestVersionInfo(String versionNum) {

		String baseUrl = AppUtils.baseUrl;

		String url = baseUrl + "/MobileChance/version_get"; // 请求的URI
		// A TreeMap sends the keys in sorted order: category, platform, versionNo.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("versionNo", versionNum);
		params.put("platform", 1);
		params.put("category", 1);

		// The callback keeps a reference to this activity. The response is handled there, not
		// here.
		AjaxCallback<String> callback = new VersionCheckCallback(this);
		callback.url(url).type(String.class);
		callback.params(params);

		// The request runs asynchronously, so this method returns before any reply arrives.
		MobileChanceApplication.aQuery.ajax(callback);
	}

	/**
	 * 显示版本更新界面
	 */
	void showUpdateDialog(final String url) {

		final Dialog dialog = new Dialog(MenuLeft_AboutUsActivity.this, R.style.customDialog);
		dialog.setContentView(R.layout.dialog_verson_update);

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		// The dialog is shown before its window attributes are changed, and the new width is then
		// applied with setAttributes.
		dialog.show();

		// 设置dialog大小
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		int widthPixels = display.getWidth();

		// The dialog takes 90% of the display width, truncated to an int. For example, a
		// 1080-pixel display gives 972.
		lp.width = (int) (widthPixels * 0.9); // 设置宽度

		lp.height = lp.height;

		dialog.getWindow().setAttributes(lp);

		Button escBtn = (Button) dialog.findViewById(R.id.btn_dialog_esc);
		Button okBtn = (Button) dialog.findViewById(R.id.btn_dialog_ok);

		// Both listeners get the activity and dialog passed in explicitly because they are static
		// nested classes.
		escBtn.setOnClickListener(new UpdateCancelListener(this, dialog));
		okBtn.setOnClickListener(new UpdateConfirmListener(this, dialog, url));
	}

	/**
	 * 下载APK安装文件
	 */
	final void downloadApk(String url) {

		// Aborts silently when the link address is null or would resolve outside the Download
		// directory, such as a name starting with "../".
		if (!isInsideDownloadDir(versionInfo.getVersion().getLinkAddress())) {
			return;
		}

		// This is the same directory that isInsideDownloadDir checked and that
		// setDestinationInExternalPublicDir writes to, because DIRECTORY_DOWNLOADS is "Download".
		downloadFilePath = Environment.getExternalStorageDirectory() + "/Download/" + versionInfo.getVersion().getLinkAddress();
		if (downloadFilePath != null) {

			File file = new File(downloadFilePath);
			// Deletes a leftover file with the same name so the file at this path comes from the
			// new download.
			if (file.exists()) {
				file.delete();
			}
		}

		downloadService = Context.DOWNLOAD_SERVICE;
		downloadManager = (DownloadManager) getSystemService(downloadService);
		String packageUrl = AppUtils.packageUrl;
		// The url argument is relative and is appended to packageUrl. The full URL also supplies
		// the file extension used for the MIME type below.
		url = packageUrl + url;
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// 设置允许使用的网络类型
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

		// 在漫游时是否允许下载
		request.setAllowedOverRoaming(true);

		// 下载中通知栏是否显示
		request.setShowRunningNotification(true);

		// 下载完成后通知栏是否显示
		request.setVisibleInDownloadsUi(true);

		// 通知栏标题
		request.setTitle(getString(R.string.app_name));

		// 通知栏显示内容
		request.setDescription("正在下载...");

		// 下载之后的文件保存目录
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, versionInfo.getVersion().getLinkAddress());
		// The MIME type is looked up from the URL's extension and is null when the extension is
		// unknown.
		request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));

		// 将下载请求放入队列, 并获取该下载的ID值
		downloadId = downloadManager.enqueue(request);
		// enqueue returns at once and the system service performs the download, so this toast
		// marks the start, not completion.
		ToastHelper.makeToast(MenuLeft_AboutUsActivity.this, true, 0, R.string.start_download, Toast.LENGTH_SHORT).show();

		// 将下载信息广播给更新接收器
		Intent intent = new Intent(this, UpdateReceiver.class);
		// An explicit intent to UpdateReceiver with a custom action. It carries the download id,
		// the service name and the full local path.
		intent.setAction("com.brisarix.lf.android.intent.UPDATE_VERSION");
		intent.putExtra("id", downloadId);
		intent.putExtra("downloadService", downloadService);
		intent.putExtra("fileName", downloadFilePath);
		sendBroadcast(intent);
	}

	// 判断文件名是否位于下载目录之内
	private boolean isInsideDownloadDir(String fileName) {

		// A missing name is rejected outright.
		if (fileName == null) {
			return false;
		}
		try {
			// Canonical paths resolve ".." segments and symbolic links before the comparison.
			// Without that, a name like "a/../../x.apk" would pass a plain prefix test.
			File baseDir = new File(Environment.getExternalStorageDirectory(), "Download").getCanonicalFile();
			File target = new File(baseDir, fileName).getCanonicalFile();
			// The trailing separator makes a sibling such as "Download2/x.apk" fail. A name like
			// "." that resolves to the directory itself also fails.
			return target.getPath().startsWith(baseDir.getPath() + File.separator);
		}
		catch (IOException e) {
			// Any I/O error during resolution counts as outside, so no download starts.
			return false;
		}
	}

	private static class UpdateCancelListener implements View.OnClickListener {

		private final Dialog dialog;
		final MenuLeft_AboutUsActivity activity;

		UpdateCancelListener(MenuLeft_AboutUsActivity menuLeft_AboutUsActivity, Dialog dialog) {
			this.activity = menuLeft_AboutUsActivity;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {

			// Cancelling only closes the dialog; nothing is downloaded.
			dialog.dismiss();
		}
	}

	private static class UpdateConfirmListener implements View.OnClickListener {

		private final Dialog dialog;
		private final String downloadUrl;

		final MenuLeft_AboutUsActivity activity;

		UpdateConfirmListener(MenuLeft_AboutUsActivity menuLeft_AboutUsActivity, Dialog dialog, String downloadUrl) {
			activity = menuLeft_AboutUsActivity;
			this.dialog = dialog;
			this.downloadUrl = downloadUrl;
		}

		@Override
		public void onClick(View v) {

			// 开始下载apk
			dialog.dismiss();

			// The dialog is dismissed first, then the download is queued with the relative URL
			// given to showUpdateDialog.
			activity.downloadApk(downloadUrl);
		}
	}
}
