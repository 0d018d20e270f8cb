package com.brisarix.lf.activitys;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button listener for the update dialog; it only closes the dialog and starts no download.
 */
class MenuLeft_AboutUsActivity$2 implements View.OnClickListener {

    private final Dialog dialog;
    final MenuLeft_AboutUsActivity activity;

    MenuLeft_AboutUsActivity$2(MenuLeft_AboutUsActivity menuLeft_AboutUsActivity, Dialog dialog) {
        super();
        this.activity = menuLeft_AboutUsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
