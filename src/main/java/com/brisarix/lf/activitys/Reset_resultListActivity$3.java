package com.brisarix.lf.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Spinner;
import android.widget.Toast;

import com.brisarix.lf.R;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

/**
 * OK handler of the push-hour dialog. The spinner position is the chosen hour, 0 to 23.
 */
class Reset_resultListActivity$3 implements OnClickListener {
	final Reset_resultListActivity activity;
	private final Dialog dialog;
	private final Spinner spinner;

	Reset_resultListActivity$3(final Reset_resultListActivity reset_resultListActivity, final Dialog dialog,
			final Spinner spinner) {
		this.activity = reset_resultListActivity;
		this.dialog = dialog;
		this.spinner = spinner;
	}

	@Override
	public void onClick(final View v) {
		// Checks currentUser rather than AppUtils.isLogin.
		if (AppUtils.currentUser != null) {
			// The dialog is dismissed before the network check, so an offline tap closes it and
			// shows only the toast.
			dialog.dismiss();
			int accountId = AppUtils.currentUser.getUser().getAccountId();

			if (AppManager.getInstance().getConfigHolder().getNetworkType(activity.context) == -1) {
				ToastHelper.makeToast(activity.context, false, 0, R.string.network_anomalies,
						Toast.LENGTH_SHORT).show();
			} else {
				// An empty basePay is sent as salary 0. Any other value must be decimal integer
				// text, or Integer.parseInt throws.
				if (TextUtils.isEmpty(activity.basePay)) {
					activity.addDream(accountId, activity.areaId, activity.industryId, 0,
							activity.keyWord, activity.dreamOrder, spinner.getSelectedItemPosition());
				} else {
					activity.addDream(accountId, activity.areaId, activity.industryId,
							Integer.parseInt(activity.basePay), activity.keyWord, activity.dreamOrder,
							spinner.getSelectedItemPosition());
				}
			}
		} else {
			// When logged out, the dialog stays open and the chosen hour is passed to login with
			// isattention set.
			ToastHelper.makeToast(activity.context, false, 0, R.string.login_prompt,
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity.context, LoginActivity.class);
			intent.putExtra("logintype", 0);
			intent.putExtra("iswelcome", activity.isWelcome);
			intent.putExtra("isattention", true);
			intent.putExtra("pushTime", spinner.getSelectedItemPosition());
			activity.startActivity(intent);
		}
	}
}
