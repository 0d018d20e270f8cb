/*
 * Lets a logged-in user change their password. The confirm button checks the three fields in a
 * fixed order and shows a toast for the first rule that fails. When all pass and a network is
 * present, changePassword shows a loading dialog and posts the account id with the old and new
 * passwords. ChangePasswordCallback handles the reply and is also given the new password. The
 * cancel button just closes the screen.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.TreeMap;

/**
 * 修改密码
 */
public class MenuLeft_Change_PasswordActivity extends ShareTitleActivity implements View.OnClickListener {

	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private Button okButton;
	private Button cancelButton;

	LoadingDialog loadingDialog;
	/**
	 * Assigned in findViews. onCreate calls context.getSharedPreferences right after
	 * setContentView, so context must already be set by that point.
	 */
	Context context;
	/**
	 * Opened in onCreate on the private "mobilec" preferences file.
	 */
	protected SharedPreferences prefs = null;

	@Override
	protected void setupTitleBar() {

		this.setTitleRes(R.string.change_password);
	}

	@Override
	protected void findViews() {

		context = this;
		oldPasswordInput = (EditText) findViewById(R.id.edi_old_password);
		newPasswordInput = (EditText) findViewById(R.id.edi_new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.edi_confirm_password);
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_change_password);
		prefs = context.getSharedPreferences("mobilec", Context.MODE_PRIVATE);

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
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_ok: {
				String oldPassword, newPassword, confirmPassword;
				oldPassword = oldPasswordInput.getText().toString();
				newPassword = newPasswordInput.getText().toString();
				confirmPassword = confirmPasswordInput.getText().toString();
				// Only the first failing check shows a toast. For example, old "a", new "b",
				// confirm "c" gives txt4, while "a", "a", "a" passes the match check and gives
				// txt5.
				if (TextUtils.isEmpty(oldPassword)) {

					ToastHelper.makeToast(this.context, false, 0, R.string.update_password_txt1, Toast.LENGTH_SHORT).show();
				}
				else if (TextUtils.isEmpty(newPassword)) {

					ToastHelper.makeToast(this.context, false, 0, R.string.update_password_txt2, Toast.LENGTH_SHORT).show();
				}
				else if (TextUtils.isEmpty(confirmPassword)) {

					ToastHelper.makeToast(this.context, false, 0, R.string.update_password_txt3, Toast.LENGTH_SHORT).show();
				}
				else if (!newPassword.equals(confirmPassword)) {

					ToastHelper.makeToast(this.context, false, 0, R.string.update_password_txt4, Toast.LENGTH_SHORT).show();
				}
				else if (oldPassword.equals(newPassword)) {

					ToastHelper.makeToast(this.context, false, 0, R.string.update_password_txt5, Toast.LENGTH_SHORT).show();
				}
				else {

					// A type of -1 means no network, so the request is not sent.
					if (AppManager.getInstance().getNetworkType(this.context) == -1) {

						ToastHelper.makeToast(this.context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
					}
					else {
						// Relies on AppUtils.currentUser.getUser() being non-null, which means a
						// logged-in user.
						changePassword(AppUtils.currentUser.getUser().getAccountId(), oldPassword, newPassword);
					}
				}
			}
				break;

			case R.id.btn_cancel:
				finish();
				break;
		}
	}

	public void changePassword(int accountId, String oldPassword, String newPassword) {
		// A new dialog replaces the field on each call and is shown before the request goes out.
		loadingDialog = new LoadingDialog(context);
		loadingDialog.show("正在修改...");
		String baseUrl = AppUtils.baseUrl;
		String url = baseUrl + "/MobileChance/account_updatePwd"; // 请求的URI
		// A TreeMap sends the keys in sorted order: accountId, newPwd, oldPwd.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("accountId", accountId);
		params.put("oldPwd", oldPassword);
		params.put("newPwd", newPassword);
		// The new password goes to the callback as well, separately from the request parameters.
		AjaxCallback<String> callback = new ChangePasswordCallback(this, newPassword);
		callback.url(url).type(String.class);
		callback.params(params);
		// The request is asynchronous, so this method returns while the loading dialog is still
		// showing.
		MobileChanceApplication.aQuery.ajax(callback);

	}
}
