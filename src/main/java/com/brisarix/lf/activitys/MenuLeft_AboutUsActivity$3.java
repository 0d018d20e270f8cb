package com.brisarix.lf.activitys;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button listener for the update dialog; it closes the dialog and then downloads from the
 * url given to the dialog.
 */
class MenuLeft_AboutUsActivity$3 implements View.OnClickListener {

    private final Dialog dialog;
    private final String downloadUrl;

    final MenuLeft_AboutUsActivity activity;

    MenuLeft_AboutUsActivity$3(MenuLeft_AboutUsActivity menuLeft_AboutUsActivity, Dialog dialog, String downloadUrl) {
        super();
        activity = menuLeft_AboutUsActivity;
        this.dialog = dialog;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {

        // 开始下载apk
        dialog.dismiss();

        // downloadApk may return without downloading if the file name fails its check; the dialog
        // is closed either way.
        activity.downloadApk(downloadUrl);
    }
}
