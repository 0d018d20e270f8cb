/*
 * Collects a salary report (area, industry, work years, position and income) and posts it either
 * as a new wage entry or as an update of an existing one. onCreate reads the starting values from
 * the launching intent. In new mode the four labels open pickers: three child activities answer
 * through onActivityResult, and a bottom dialog answers through the ValueListener callbacks. In
 * update mode the picker icons are hidden, no label listeners are attached, and only the income
 * editor matters. The title-bar button checks the income, then the network, and then submitWage
 * builds the parameter map from the fields the pickers filled.
 */
package com.brisarix.lf.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.callback.ValueListener;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.BottomPickerDialog;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.TreeMap;

public class ShowPayActivity extends ShareTitleActivity implements
		View.OnClickListener, ValueListener {
	/**
	 * Record id sent only by the update request; it is 0 when the intent carries none.
	 */
	private int wageId;
	private int industryId;
	private int workYearId;
	/**
	 * Income passed in update mode and shown as the editor's starting text; submit sends the
	 * edited text, not this field.
	 */
	private int income;
	private TextView areaText;
	private EditText incomeEdit;
	/**
	 * Trimmed editor text captured on each submit click; submitWage sends this string as "income".
	 */
	private String incomeText;
	private TextView industryText;
	private TextView workYearText;
	private TextView positionText;
	private Button submitButton;
	private ImageView areaIcon, workYearIcon, industryIcon, positionIcon;
	/**
	 * Read from the "isUpdata" extra; it picks the endpoint, the parameter set and whether the
	 * pickers are enabled.
	 */
	boolean isUpdate;
	private String workYear;
	private String position;
	private String industry;
	int areaId;
	String area;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_showpay);

		// The extra key is spelled "isUpdata", so callers must use that exact key.
		isUpdate = getIntent().getBooleanExtra("isUpdata", false);
		if (!isUpdate) {
			// Missing ids default to 0 and are sent as 0 unless a picker replaces them.
			industryId = getIntent().getIntExtra("industryId", 0);
			areaId = getIntent().getIntExtra("areaId", 0);
			workYearId = getIntent().getIntExtra("workYearId", 0);
			// These label views are assigned in findViews, so they must already be set when
			// onCreate reaches this point.
			industryText.setOnClickListener(this);
			areaText.setOnClickListener(this);
			positionText.setOnClickListener(this);
			workYearText.setOnClickListener(this);
		} else {
			// Area, industry and work-year ids stay 0 here, which is harmless because the update
			// request sends only wageId and income.
			wageId = getIntent().getIntExtra("wageId", 0);
			income = getIntent().getIntExtra("income", 0);
			areaIcon.setVisibility(View.GONE);
			workYearIcon.setVisibility(View.GONE);
			industryIcon.setVisibility(View.GONE);
			positionIcon.setVisibility(View.GONE);
			incomeEdit.setText(String.valueOf(income));
		}
		// Labels are filled in both modes; a missing or empty extra leaves the layout's default
		// text.
		area = getIntent().getStringExtra("area");
		industry = getIntent().getStringExtra("industry");
		workYear = getIntent().getStringExtra("workYear");
		position = getIntent().getStringExtra("position");

		if (!TextUtils.isEmpty(area)) {
			areaText.setText(area);
		}
		if (!TextUtils.isEmpty(industry)) {
			industryText.setText(industry);
		}
		if (!TextUtils.isEmpty(workYear)) {
			workYearText.setText(workYear);
		}
		if (!TextUtils.isEmpty(position)) {
			positionText.setText(position);
		}

		MobileChanceApplication.getInstance().addActivity(this);
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.show_pay);
		showTitleButton(R.string.submit);
	}

	@Override
	protected void findViews() {
		areaText = (TextView) findViewById(R.id.txt_showpay_area);
		industryText = (TextView) findViewById(R.id.txt_showpay_industry);
		workYearText = (TextView) findViewById(R.id.txt_showpay_workyear);
		incomeEdit = (EditText) findViewById(R.id.edi_showpay);
		positionText = (TextView) findViewById(R.id.txt_showpay_position);
		submitButton = (Button) findViewById(R.id.btn_title);
		submitButton.setOnClickListener(this);
		areaIcon = (ImageView) findViewById(R.id.img_showpay_area);
		workYearIcon = (ImageView) findViewById(R.id.img_showpay_workyear);
		industryIcon = (ImageView) findViewById(R.id.img_showpay_industry);
		positionIcon = (ImageView) findViewById(R.id.img_showpay_position);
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
	 * The picker is built in mode 2; its choice comes back as an id through onRangeChanged and as
	 * a label through onNameChanged.
	 */
	private void showWorkYearDialog() {
		final BottomPickerDialog dialog = new BottomPickerDialog(this,
				R.style.customDialog, 2);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		// Stretches the dialog to the full display width, for example 1080 pixels on a
		// 1080-pixel-wide screen.
		attributes.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		dialog.getWindow().setAttributes(attributes);
		dialog.setCallback(ShowPayActivity.this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.txt_showpay_area:
			intent = new Intent(this, Push_NativePlaceActivity.class);
			// Request codes 2005–2007 match the result codes handled in onActivityResult.
			startActivityForResult(intent, 2005);
			break;
		case R.id.txt_showpay_workyear:
			showWorkYearDialog();
			break;
		case R.id.txt_showpay_industry:
			intent = new Intent(this, Push_ExpectActivity.class);
			startActivityForResult(intent, 2006);
			break;
		case R.id.txt_showpay_position:
			intent = new Intent(this, Quick_ProfessionActivity.class);
			startActivityForResult(intent, 2007);
			break;
		case R.id.btn_title:
			// Whitespace-only input trims to empty and is rejected with a toast, so no request is
			// sent.
			incomeText = incomeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(incomeText)) {
				ToastHelper.makeToast(getApplicationContext(), false, 0,
						R.string.show_pay_txt4, Toast.LENGTH_SHORT).show();
			} else {
				// Both branches call the same method, because submitWage itself chooses between
				// adding and updating.
				if (isUpdate) {
					checkNetworkAndSubmit();
				} else {
					checkNetworkAndSubmit();
				}
			}

			break;
		}
	}

	private void checkNetworkAndSubmit() {

		// A network type of -1 is treated as offline and shows the network-anomaly toast; any
		// other value submits.
		if (AppManager.getInstance()
				.getNetworkType(getApplicationContext()) != -1) {
			submitWage();
		} else {
			ToastHelper.makeToast(getApplicationContext(), false, 0,
					R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		}

	}

	private void submitWage() {
		// A new loading dialog is created on every submit and is passed to nothing else here.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show("正在加载中...");
		// TreeMap keeps the request parameters sorted by key.
		Map<String, Object> values = new TreeMap<String, Object>();
		String url = null;
		if (!isUpdate) {
			url = AppUtils.baseUrl + "/MobileChance/wage_add";
			if (AppUtils.isLogin) {
				values.put("accountId",
						AppUtils.currentUser.getUser().getAccountId());
			} else {
				// Logged-out users are submitted with accountId 0.
				values.put("accountId", 0);
			}
			values.put("areaId", areaId);
			values.put("industryId", industryId);
			values.put("workYears", workYearId);
			values.put("position", position);
			// New entries are always sent with isAnonymous 1 and nature 1.
			values.put("isAnonymous", 1);
			values.put("nature", 1);
		} else {
			url = AppUtils.baseUrl + "/MobileChance/wage_update";
			values.put("wageId", wageId);
		}
		// Sent as the trimmed string, so " 8000 " goes out as "8000".
		values.put("income", incomeText);
		AjaxCallback<String> callBack = new ShowPayCallback(this);
		callBack.url(url).type(String.class);
		callBack.params(values);
		// The request runs through the application's shared AQuery instance, and ShowPayCallback
		// receives this activity to handle the reply.
		MobileChanceApplication.aQuery.ajax(callBack);
	}

	@Override
	public void onRangeChanged(int range, int selectType) {
		// The picked range is stored as the work-year id; selectType is ignored.
		workYearId = range;
	}

	@Override
	public void onNameChanged(String name, int selectType) {
		// Stores the label so that, together with onRangeChanged, both the id and the text of the
		// work-year choice are kept.
		workYear = name;
		workYearText.setText(workYear);
	}

	/**
	 * Prompt dialog that offers the consumption report. Both buttons dismiss it and finish this
	 * activity, and the enter button first starts ShowConsumeActivity with the area id and name.
	 */
	final void showConsumeDialog() {
		final Dialog propmtDialog = new Dialog(this, R.style.customDialog);
		propmtDialog.setContentView(R.layout.dialog_is_show);
		propmtDialog.setCancelable(true);
		propmtDialog.setCanceledOnTouchOutside(true);
		propmtDialog.show();
		Display dis = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = propmtDialog.getWindow().getAttributes();
		// The dialog is 90% of the display width, for example 648 pixels on a 720-pixel screen.
		attributes.width = (int) (dis.getWidth() * 0.9);
		attributes.height = attributes.height;
		propmtDialog.getWindow().setAttributes(attributes);

		TextView propmt_txt = (TextView) propmtDialog
				.findViewById(R.id.txt_propmt_name);
		propmt_txt
				.setText("哦呦，爆完了你的收入，还可以爆消费哦，这样我们可以为你提供更详细的分析。");

		Button login_btn = (Button) propmtDialog
				.findViewById(R.id.btn_show_login);
		Button enter_btn = (Button) propmtDialog
				.findViewById(R.id.btn_show_enter);
		login_btn.setText("忽略");
		enter_btn.setText("爆消费");
		login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				propmtDialog.dismiss();
				finish();
			}

		});
		enter_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				propmtDialog.dismiss();
				Intent intent = new Intent(ShowPayActivity.this,
						ShowConsumeActivity.class);
				intent.putExtra("areaId", areaId);
				intent.putExtra("area", area);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, so each picker must return 2005, 2006 or 2007 as its result
		// code. Any other code, including a cancel, changes nothing.
		switch (resultCode) {
		case 2005:
			area = data.getStringExtra("location");
			areaId = data.getIntExtra("birthPlaceId", 0);
			areaText.setText(area);
			break;
		case 2006:
			industry = data.getStringExtra("expect");
			industryId = data.getIntExtra("industryId", 0);
			industryText.setText(industry);
			break;
		case 2007:
			// The position picker supplies only text, and submitWage sends that text rather than
			// an id.
			position = data.getStringExtra("profeesion");
			positionText.setText(position);
			break;

		}
	}

}
