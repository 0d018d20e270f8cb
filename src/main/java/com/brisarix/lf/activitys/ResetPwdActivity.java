/*
 * Checks a new password and its confirmation on the device. Both must be non-empty after trimming
 * and exactly equal. The screen then closes and shows a success toast.
 */
package com.brisarix.lf.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码
 */
public class ResetPwdActivity extends Activity implements View.OnClickListener {
	private ImageView backButton;
	private Button resetButton;
	private EditText newPwdEdit;// 新密码
	private EditText confirmPwdEdit;// 确认密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpwd);
		// Adds this activity to the application-wide activity list.
		MobileChanceApplication.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	/*
	 * 初始化所有视图
	 */
	void initViews() {

		backButton = (ImageView) findViewById(R.id.resetpwd_back);
		backButton.setOnClickListener(this);

		newPwdEdit = (EditText) findViewById(R.id.txt_newpwd);
		confirmPwdEdit = (EditText) findViewById(R.id.txt_confirmpwd);

		resetButton = (Button) findViewById(R.id.btn_resetpwdok);
		resetButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetpwd_back:
			finish();
			break;
		case R.id.btn_resetpwdok:
			// Both values are trimmed, so spaces at either end are ignored in the comparison.
			String newPwd = newPwdEdit.getText().toString().trim();
			String confirmPwd = confirmPwdEdit.getText().toString().trim();

			// The order is new password empty, confirmation empty, then mismatch. Each gives its
			// own toast and return.
			if (TextUtils.isEmpty(newPwd)) {
				ToastHelper.makeToast(ResetPwdActivity.this, false, 0,
						R.string.login_pwd, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(confirmPwd)) {
				ToastHelper.makeToast(ResetPwdActivity.this, false, 0,
						R.string.login_conf_pwd, Toast.LENGTH_SHORT).show();
				return;
			}
			// equals is case-sensitive, so "Abc123" and "abc123" count as different.
			if (!newPwd.equals(confirmPwd)) {
				ToastHelper.makeToast(ResetPwdActivity.this, false, 0,
						R.string.repwd_notsame, Toast.LENGTH_SHORT).show();
				return;
			}
			finish();
			// The success toast uses the application context, not the activity that has just been
			// finished.
			ToastHelper.makeToast(getApplicationContext(), true, 0,
					R.string.update_pwd_ok, Toast.LENGTH_SHORT).show();
			break;

		}
	}

}
