/*
 * Registers a new account from a phone number and password. onClick validates the fields in a
 * fixed order and, if a network is present, calls register, which posts to account_register and
 * hands the reply to RegisterResultCallback along with the credentials. login and addDream build
 * the account_login and dream_add requests, each with its own callback. The dream settings they
 * may need are copied from the "mobilec" preferences in onCreate. Back, whether by key or by the
 * header image, opens FragmentChangeActivity first when the screen was started with "iswelcome".
 */
package com.brisarix.lf.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegisterActivity extends Activity implements View.OnClickListener {

	/**
	 * Opened in onCreate on the private "mobilec" file and only read here.
	 */
	protected SharedPreferences prefs = null;
	private ImageView backButton;
	private Button verifyButton;
	private Button submitButton;
	private EditText phoneEdit;
	private EditText pwdEdit;
	/**
	 * Copied once from preferences in onCreate: strings default to "", exceptId and locationId to
	 * 0, and pushTime to 20.
	 */
	String positionData, basePayData, dreamOrder;
	int exceptId, locationId, pushTime;
	/**
	 * Comes from the "isattention" intent extra.
	 */
	boolean fromAttention;

	LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Adds this activity to the application-wide activity list.
		MobileChanceApplication.getInstance().addActivity(this);
		prefs = getSharedPreferences("mobilec", Context.MODE_PRIVATE);

		verifyButton = (Button) findViewById(R.id.btn_phone_verification);
		submitButton = (Button) findViewById(R.id.btn_submit_phone_register);
		phoneEdit = (EditText) findViewById(R.id.edit_register_phone);
		pwdEdit = (EditText) findViewById(R.id.edit_register_phone_pwd);

		verifyButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.register_back);
		backButton.setOnClickListener(this);

		positionData = prefs.getString("POSITION_DATA", "");
		basePayData = prefs.getString("BASEPAY_DATA", "");
		exceptId = prefs.getInt("EXCEPT_ID", 0);
		locationId = prefs.getInt("LOCATION_ID", 0);
		// If "pushTime" was never stored, 20 is used.
		pushTime = prefs.getInt("pushTime", 20);
		dreamOrder = prefs.getString("DREAMORDER", "");
		// Read here but not used by any method in this class.
		fromAttention = getIntent().getBooleanExtra("isattention", false);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From the welcome flow, back opens FragmentChangeActivity before this screen finishes, so
		// the user does not fall out of the app. The event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean fromWelcome = getIntent().getBooleanExtra("iswelcome",
					false);
			if (fromWelcome) {
				Intent intent = new Intent(this, FragmentChangeActivity.class);
				startActivity(intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Does the same as the hardware back key.
		case R.id.register_back:
			boolean fromWelcome = getIntent().getBooleanExtra("iswelcome",
					false);
			if (fromWelcome) {
				Intent intent = new Intent(this, FragmentChangeActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			break;
		case R.id.btn_phone_verification:
			// Surrounding spaces are trimmed before the checks, so input made only of spaces
			// counts as empty.
			String phone = phoneEdit.getText().toString().trim();
			// Emptiness is checked before format, so each case gets its own message.
			if (TextUtils.isEmpty(phone)) {
				ToastHelper.makeToast(RegisterActivity.this, false, 0,
						R.string.text_phpne_null, Toast.LENGTH_SHORT).show();
				return;
			} else if (!AppManager.getInstance()
					.isMobileNumber(phone)) {
				ToastHelper.makeToast(RegisterActivity.this, false, 0,
						R.string.text_phone_no, Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case R.id.btn_submit_phone_register:
			// Checks run in order: phone empty, phone format, password empty, password shorter
			// than six, then the network. The first failure shows a toast and returns.
			String userName = phoneEdit.getText().toString().trim();
			String password = pwdEdit.getText().toString().trim();
			if (TextUtils.isEmpty(userName)) {
				ToastHelper.makeToast(RegisterActivity.this, false, 0,
						R.string.text_phpne_null, Toast.LENGTH_SHORT).show();
				return;
			} else if (!AppManager.getInstance()
					.isMobileNumber(userName)) {
				ToastHelper.makeToast(RegisterActivity.this, false, 0,
						R.string.text_phone_no, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(password)) {
				ToastHelper.makeToast(RegisterActivity.this, false, 0,
						R.string.register_phone_pwd_no, Toast.LENGTH_SHORT).show();
				return;
			} else if (password.length() < 6) {
				ToastHelper.makeToast(RegisterActivity.this, false, 0,
						R.string.register_lines, Toast.LENGTH_SHORT).show();
				return;
			}
			// Only when a network type other than -1 is reported does the request go out.
			if (AppManager.getInstance()
					.getNetworkType(RegisterActivity.this) != -1) {
				register(userName, password);
			} else {
				// 网络异常提示
				ToastHelper.makeToast(RegisterActivity.this, false, 0,
						R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 注册
	 * 
	 * @param account
	 * @param pwd
	 */
	public void register(final String account, final String pwd) {
		// Each call creates and shows a new dialog, stored in progressDialog.
		progressDialog = new LoadingDialog(RegisterActivity.this);
		progressDialog.show("正在加载中...");

		String url = AppUtils.baseUrl + "/MobileChance/account_register";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("username", account);
		params.put("password", pwd);
		// userType, regMethod and platform are sent as the fixed value 1, and both coordinates as
		// 0.0.
		params.put("userType", 1);
		params.put("regMethod", 1);
		params.put("platform", 1);
		params.put("longitude", 0.0);
		params.put("latitude", 0.0);
		
		// The callback gets the account and password as well as the server reply.
		AjaxCallback<String> cb = new RegisterResultCallback(this, account, pwd);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	/**
	 * 登陆
	 * 
	 * @param account
	 * @param pwd
	 */
	public void login(final String account, final String pwd) {
		// 登陆url
		String url = AppUtils.baseUrl + "/MobileChance/account_login";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("username", account);
		params.put("password", pwd);
		// Only userType is sent besides the credentials, and no loading dialog is shown for this
		// request.
		params.put("userType", 1);
		
		AjaxCallback<String> cb = new RegisterLoginCallback(this, account, pwd);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	/**
	 * The server names differ from the argument names: expectLocation goes as areaId,
	 * expectPosition as industryId, specialPosition as keyWord and dreamLocation as dreamOrder,
	 * and stage is always 0.
	 */
	final void addDream(int accountId, int expectLocation, int expectPosition,
			String expectPay, String specialPosition, String dreamLocation,
			int pushTime) {

		String url = AppUtils.baseUrl + "/MobileChance/dream_add";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("accountId", accountId);
		params.put("areaId", expectLocation);
		params.put("industryId", expectPosition);
		params.put("stage", 0);
		params.put("salary", expectPay);
		params.put("keyWord", specialPosition);
		params.put("dreamOrder", dreamLocation);
		params.put("pushTime", pushTime);

		AjaxCallback<String> cb = new RegisterFinishCallback(this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

}
