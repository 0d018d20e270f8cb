/*
 * Screen where the user enters spending in six amount fields and picks a duration, with a running
 * total, and then submits a new record or updates an existing one. Intent extras decide which area
 * row is shown and, in update mode, prefill the fields, the duration and the server item ids. The
 * text fields share one watcher, and updateTotal re-reads every field into the amount strings and
 * totalAmount. On submit, the title button checks for an area name, a non-zero total and a network
 * connection. It then posts the parameters and a hand-built JSON list of items through AQuery,
 * with ShowConsumeCallback handling the reply.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.ConsumeInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 填写消费情况
 */
public class ShowConsumeActivity extends ShareTitleActivity implements View.OnClickListener{

	/**
	 * Set only by updateTotal. The submit check reads this cached value rather than summing again.
	 */
	private double totalAmount = 0.0;
	private EditText yiInput;
	private EditText shiInput;
	private EditText zhuInput;
	private EditText buyInput;
	private EditText xingInput;
	private EditText otherInput;
	private TextView totalText;
	private TextView areaText;
	private TextView selectedAreaText;
	private TextView timeText;
	private Button submitButton;
	LoadingDialog loadingDialog;
	private int consumeId;
	private String amountYi;
	private String amountShi;
	private String amountZhu;
	private String amountBuy;
	private String amountXing;
	private String amountOther = "0";
	private LinearLayout noAreaLayout;
	private LinearLayout areaSelectLayout;
	/**
	 * Minutes. The intent can set it in update mode, and on submit it is replaced with
	 * ShareTitleActivity.remindMinutes.
	 */
	private int remindTime = 0;
	private String areaName;
	private boolean areaSelected;
	private int areaId;
	/**
	 * Server ids for the five items, used by index 0 to 4 when building the update JSON. The list
	 * must hold at least five entries, in category order 1 to 5.
	 */
	private ArrayList<Integer> itemIds;

	private TextWatcher amountWatcher = new AmountTextWatcher(ShowConsumeActivity.this);

	boolean updateMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView triggers findViews through onContentChanged, which is why the view fields
		// below are non-null here.
		setContentView(R.layout.activity_report_showconsume);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		MobileChanceApplication.getInstance().addActivity(this);
		areaId = getIntent().getIntExtra("areaId", 0);
		areaName = getIntent().getStringExtra("area");
		areaSelected = getIntent().getBooleanExtra("isSelect", false);
		// When no area has been chosen yet, the clickable areaText row is shown. Otherwise the
		// other row shows the name, and that row has no click listener.
		if(!areaSelected){
			areaSelectLayout.setVisibility(View.VISIBLE);
			areaText.setText(areaName);
		}else{
			noAreaLayout.setVisibility(View.VISIBLE);
			selectedAreaText.setText(areaName);
		}
		updateMode = getIntent().getBooleanExtra("isUpdate", false);
		if(updateMode){
			consumeId = getIntent().getIntExtra("consumeId", 0);
			amountYi = getIntent().getStringExtra("pay1");
			amountShi = getIntent().getStringExtra("pay2");
			amountZhu = getIntent().getStringExtra("pay3");
			amountBuy = getIntent().getStringExtra("pay4");
			amountXing = getIntent().getStringExtra("pay5");
			amountOther = getIntent().getStringExtra("pay7");
			remindTime = getIntent().getIntExtra("time", remindTime);
			itemIds = getIntent().getIntegerArrayListExtra("itemIds");
			// An amount of "0" leaves its field empty, and updateTotal counts empty as 0, so the
			// total is unchanged.
			if (!amountYi.equals("0")) {
				yiInput.setText(amountYi);
			}
			if (!amountShi.equals("0")) {
				shiInput.setText(amountShi);
			}
			if (!amountZhu.equals("0")) {
				zhuInput.setText(amountZhu);
			}
			if (!amountBuy.equals("0")) {
				buyInput.setText(amountBuy);
			}
			if (!amountXing.equals("0")) {
				xingInput.setText(amountXing);
			}
			if (!amountOther.equals("0")) {
				otherInput.setText(amountOther);
			}
			// Copying the value into the static field means a submit without reopening the picker
			// still sends the stored duration. The label shows the bare number, not the picker's
			// hour/minute text.
			if(remindTime>0){
				ShareTitleActivity.remindMinutes = remindTime;
				timeText.setText(remindTime+"");
			}
		
			// The watchers are added only after this block, so the prefill setText calls do not
			// reach them and the total has to be computed here.
			updateTotal();
		}
		
		yiInput.addTextChangedListener(amountWatcher);
		shiInput.addTextChangedListener(amountWatcher);
		zhuInput.addTextChangedListener(amountWatcher);
		buyInput.addTextChangedListener(amountWatcher);
		xingInput.addTextChangedListener(amountWatcher);
		timeText.addTextChangedListener(amountWatcher);
		otherInput.addTextChangedListener(amountWatcher);
		
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.show_consume);
		showTitleButton(R.string.submit);
	}

	@Override
	protected void findViews() {
		yiInput = (EditText)findViewById(R.id.edi_yi);
		shiInput = (EditText)findViewById(R.id.edi_shi);
		zhuInput = (EditText)findViewById(R.id.edi_zhu);
		buyInput = (EditText)findViewById(R.id.edi_buy);
		xingInput = (EditText)findViewById(R.id.edi_xing);
		timeText = (TextView)findViewById(R.id.edi_time);
		timeText.setOnClickListener(this);
		otherInput = (EditText)findViewById(R.id.edi_other);
		totalText = (TextView)findViewById(R.id.txt_showpay_all);
		areaText = (TextView)findViewById(R.id.txt_consume_area);
		areaText.setOnClickListener(this);
		submitButton = (Button)findViewById(R.id.btn_title);
		submitButton.setOnClickListener(this);
		areaSelectLayout = (LinearLayout)findViewById(R.id.liner_area_select);
		noAreaLayout = (LinearLayout)findViewById(R.id.liner_area_noselect);
		selectedAreaText = (TextView)findViewById(R.id.txt_consume_selectarea);
	}

	/**
	 * 计算总额
	 */
	final void updateTotal()
	{
		// Each field is trimmed and parsed as a double, and empty fields are skipped. For example,
		// "12.5", "30" and four empty fields give 42.5. Text that is not a number makes
		// Double.parseDouble throw.
		totalAmount = 0.0;
		amountYi = yiInput.getText().toString().trim();
		amountShi = shiInput.getText().toString().trim();
		amountZhu = zhuInput.getText().toString().trim();
		amountBuy = buyInput.getText().toString().trim();
		amountXing = xingInput.getText().toString().trim();
		amountOther = otherInput.getText().toString().trim();
		if (!TextUtils.isEmpty(amountYi))
		{
			totalAmount += Double.parseDouble(amountYi);
		}
		if (!TextUtils.isEmpty(amountShi))
		{
			totalAmount += Double.parseDouble(amountShi);
		}
		if (!TextUtils.isEmpty(amountZhu))
		{
			totalAmount += Double.parseDouble(amountZhu);
		}
		if (!TextUtils.isEmpty(amountBuy))
		{
			totalAmount += Double.parseDouble(amountBuy);
		}
		if (!TextUtils.isEmpty(amountXing))
		{
			totalAmount += Double.parseDouble(amountXing);
		}
		if (!TextUtils.isEmpty(amountOther))
		{
			totalAmount += Double.parseDouble(amountOther);
		}
		// Shown as Double's string form, so all-empty input displays "0.0".
		totalText.setText(totalAmount+"");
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_consume_area:
			Intent intent = new Intent(ShowConsumeActivity.this, Push_NativePlaceActivity.class);
			startActivityForResult(intent, 2005);
			break;
		case R.id.edi_time:
			showPicker(timeText, 2, remindTime);
			break;
		case R.id.btn_title:
			// The duration is taken from the shared static value, which holds whatever the picker
			// last produced in any ShareTitleActivity.
			remindTime = ShareTitleActivity.remindMinutes;
			amountBuy = buyInput.getText().toString().trim();
			// Area first, then total. The total check uses the value from the last updateTotal, so
			// an amount typed since then that did not trigger a recount is not included.
			if (TextUtils.isEmpty(areaName)) {
				ToastHelper.makeToast(getApplicationContext(), false, 0,
						R.string.show_pay_txt1, Toast.LENGTH_SHORT).show();
			}else if(totalAmount==0){
				ToastHelper.makeToast(getApplicationContext(), false, 0,
						R.string.show_consume_txt12, Toast.LENGTH_SHORT).show();
			}
			else {
				submitIfOnline();
			}
			break;

		default:
			break;
		}
	}

	private void submitIfOnline() {
		final int networkType = AppManager.getInstance().getNetworkType(getApplicationContext());
		// A network type of -1 is the only case that blocks submission.
		if (networkType != -1) {
			submitConsume();
		} else {
			ToastHelper.makeToast(getApplicationContext(), false, 0,
					R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 提交消费数据
	 */
	private void submitConsume() {
		loadingDialog = new LoadingDialog(ShowConsumeActivity.this);
		loadingDialog.show("正在加载中...");
		String url = "";
		// TreeMap keeps the parameters in key order.
		Map<String, Object> params = new TreeMap<String, Object>();
		// New records send the account (0 when not logged in), the area and isAnonymous 1. Updates
		// send only consumeId, so an area picked in update mode is not posted.
		if(!updateMode){
			url = AppUtils.baseUrl + "/MobileChance/consume_add";
			if(AppUtils.isLogin){
				params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
			}else{
				params.put("accountId", 0);
			}
			params.put("areaId",areaId);
			params.put("isAnonymous", 1);
		}else{
			url = AppUtils.baseUrl + "/MobileChance/consume_update";
			params.put("consumeId", consumeId);
		}
		params.put("lstItem", buildConsumeItemsJson());
		System.out.println(params);
		AjaxCallback<String> cb = new ShowConsumeCallback(
				ShowConsumeActivity.this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	/**
	 * Amounts are parsed as updateTotal parses them and sent as whole numbers, so "12.5" sends 12.
	 */
	private String buildConsumeItemsJson() {
		List<ConsumeInfo> infos = new ArrayList<ConsumeInfo>();
		// The amounts are read from the fields as they were at the last updateTotal, except
		// amountBuy, which is read again on submit.
		int payYi = amountYi.equals("")?0:(int) Double.parseDouble(amountYi);
		int payShi = amountShi.equals("")?0:(int) Double.parseDouble(amountShi);
		int payZhu = amountZhu.equals("")?0:(int) Double.parseDouble(amountZhu);
		int payBuy = amountBuy.equals("")?0:(int) Double.parseDouble(amountBuy);
		int payXing = amountXing.equals("")?0:(int) Double.parseDouble(amountXing);
		int payTime = remindTime;
		int payOther = amountOther.equals("")?0:(int) Double.parseDouble(amountOther);
		infos.add(new ConsumeInfo(1, payYi, 0));
		infos.add(new ConsumeInfo(2, payShi, 0));
		infos.add(new ConsumeInfo(3, payZhu, payBuy));
		infos.add(new ConsumeInfo(4, payXing, payTime));
		infos.add(new ConsumeInfo(5, payOther, 0));

		StringBuffer sb = new StringBuffer();
		sb.append("{\"consumeItem\":[");
		for (int i = 0; i < infos.size(); i++) {
			ConsumeInfo ci = infos.get(i);
			// New records emit {"catagoryCode":1,"major":12,"minor":0} style objects. Updates
			// replace the code with the matching entry of itemIds.
			if(updateMode){
				sb.append("{\"itemId\":"+itemIds.get(i)+",\"major\":" + ci.getMajor() + ","
						+ "\"minor\":" + ci.getMinor() + "},");
			}else{
				sb.append("{\"catagoryCode\":"+ci.getCatagoryCode()+",\"major\":" + ci.getMajor() + ","
						+ "\"minor\":" + ci.getMinor() + "},");
			}
		}
		// Drops the comma after the last object. The list always has five entries, so a comma is
		// always there to remove.
		sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		sb.append("}");
		System.out.println(sb.toString());
		return sb.toString();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The area pick is matched on the result code 2005, not the request code, and the place id
		// defaults to 0 when the extra is absent.
		switch (resultCode) {
		case 2005:
			areaName = data.getStringExtra("location");
			areaId = data.getIntExtra("birthPlaceId",0);
			areaText.setText(areaName);
			break;

		default:
			break;
		}
	}
}
