package com.brisarix.lf.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新接收器：记下关于界面发来的下载任务，下载完成后打开安装包进行安装
 */
public class UpdateReceiver extends BroadcastReceiver {

	/**
	 * Static, because the system creates a new receiver for every broadcast; only the newest
	 * download is kept.
	 */
	private static long downloadId = -1; // 下载任务的ID
	/**
	 * Static for the same reason as downloadId. Both are lost if the process ends before the
	 * download completes.
	 */
	private static String downloadService = null; // 下载服务名

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.brisarix.lf.android.intent.UPDATE_VERSION".equals(action)) {
			// Replaces any earlier id, so a completed older download no longer triggers an
			// install.
			downloadId = intent.getLongExtra("id", -1);
			downloadService = intent.getStringExtra("downloadService");
		} else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// Checking id != -1 stops a completion with no id extra from matching an unset
			// downloadId, which is also -1.
			if (id != -1 && id == downloadId && downloadService != null) {
				// The download's content uri (the file saved as "fileName") can be handed to the
				// installer, unlike a file:// uri.
				Uri uri = ((DownloadManager) context.getSystemService(downloadService))
						.getUriForDownloadedFile(id);
				// Null when the download did not succeed, and then nothing is opened.
				if (uri != null) {
					// 打开安装界面
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(uri, "application/vnd.android.package-archive");
					// NEW_TASK is needed to start an activity from a receiver's context; the grant
					// lets the installer read the content uri.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_GRANT_READ_URI_PERMISSION);
					context.startActivity(install);
				}
			}
		}
	}
}
