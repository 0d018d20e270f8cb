/*
 * Finishes an image load shown in a popup on the report screen: the loading dialog is hidden
 * whatever the outcome, and a null bitmap shows a load failure toast and closes the popup.
 */
package com.brisarix.lf.activitys;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.brisarix.lf.view.ToastHelper;

class ImageLoadCallback extends BitmapAjaxCallback {
	final Position_ReportActivity activity;
	private final PopupWindow popupWindow;

	ImageLoadCallback(Position_ReportActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	protected void callback(String url, ImageView iv, Bitmap bm,
			AjaxStatus status) {
		// Calling super first lets the base callback place the bitmap into the ImageView before
		// the checks below.
		super.callback(url, iv, bm, status);
		activity.loadingDialog.hide();
		if (bm == null) {
			ToastHelper.makeText(activity, "图片加载失败", 0)
					.show();
			popupWindow.dismiss();
		}
	}
}
