/*
 * Collects a phone number and a verification code for password recovery, then opens
 * ResetPwdActivity with a slide-in animation once both pass local checks. The verification-code
 * button only validates the phone number and reports problems by toast.
 */
package com.brisarix.lf.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

public class RetrievePwdActivity extends Activity implements OnClickListener {
	private EditText numberEdit;
	private EditText retrieveNumEdit;
	private Button phoneOkButton;
	private Button verificationButton;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrivepwd);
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

	/**
	 * Binds the two text fields and the three clickable views to this activity's onClick. onCreate
	 * calls it after setContentView, because findViewById needs the inflated layout.
	 */
	void initViews() {
		numberEdit = (EditText) findViewById(R.id.edi_number);
		phoneOkButton = (Button) findViewById(R.id.btn_phone_ok);
		phoneOkButton.setOnClickListener(this);
		verificationButton = (Button) findViewById(R.id.btn_verificationcode);
		retrieveNumEdit = (EditText) findViewById(R.id.edi_retrieve_num);
		verificationButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.retrive_back);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		String phone, retriveNum;
		switch (v.getId()) {
		case R.id.retrive_back:
			finish();
			break;
		case R.id.btn_phone_ok:
			// Both inputs are trimmed, so input made only of spaces counts as empty.
			retriveNum = retrieveNumEdit.getText().toString().trim();
			phone = numberEdit.getText().toString().trim();
			// The checks run in order: empty phone, malformed phone, empty code. Each failure
			// shows one toast and breaks, so only the first problem is reported.
			if (TextUtils.isEmpty(phone)) {
				ToastHelper.makeToast(this, false, 0, R.string.text_phpne_null,
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (!AppManager.getInstance().isMobileNumber(phone)) {
				ToastHelper.makeToast(this, false, 0, R.string.text_phone_no,
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(retriveNum)) {
				ToastHelper.makeToast(this, false, 0, R.string.retrieve_promptxt5,
						Toast.LENGTH_SHORT).show();
				break;
			}
			intent = new Intent(this, ResetPwdActivity.class);
			startActivity(intent);
			// Push-left animations replace the default transition into ResetPwdActivity.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.btn_verificationcode:
			// Uses the same two phone checks as the OK button, but reads only the number field.
			phone = numberEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastHelper.makeToast(this, false, 0, R.string.text_phpne_null,
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (!AppManager.getInstance().isMobileNumber(phone)) {
				ToastHelper.makeToast(this, false, 0, R.string.text_phone_no,
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
