/*
 * Shows a username/password login screen. Login sends the credentials to the account_login
 * endpoint through the app's shared AQuery instance and passes the response to LoginCallback.
 * onCreate reads routing extras from the launching intent: the login type, the welcome and
 * attention flags, the push time, and for types 8 and 9 the chosen area, industry and work year.
 * It also reads cached profile values from the "mobilec" preferences, and requestAddDream and
 * onActivityResult later use these fields. The register link opens RegisterActivity for a result,
 * and when result code 2001 comes back this screen opens a page chosen by login type and then
 * closes.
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
import android.widget.TextView;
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
 * 登录界面
 * 
 */

public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText userNameEdit, pwdEdit;
	private TextView registerView, forgetPwdView;
	private Button loginButton;
	private Intent intent = null;
	protected SharedPreferences prefs = null;
	private boolean welcomeFlag;// 是否是欢迎页跳转过来的
	boolean attentionFlag;// 是否是关注界面跳过来的
	int pushTime;// 推送时间
	String positionData, basePayData;
	int exceptId, locationId;
	int areaId, industryId, workYearId;// 发高薪参数数据
	private int savedWorkYearId;// 工作年限
	String areaName, industryName, workYearName;
	Context context;
	String position;// 当期页面获取的职位名称
	int loginType;// 登陆页面的类型
	LoadingDialog loadingDialog;
	String dreamOrder;// 工作类型
	private int educationId;//学历
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Every cached value below comes from this private preferences file, and the last name
		// stored under "uname" is prefilled into the username field at the end of onCreate.
		prefs=getSharedPreferences("mobilec", Context.MODE_PRIVATE); 
		loginType=getIntent().getIntExtra("logintype", 0);
		// Only types 8 and 9 carry page-specific extras; for any other type these fields keep
		// their defaults of 0 and null.
		if(loginType==8){
			 industryId=getIntent().getIntExtra("industryId", 0);//行业ID
			 areaId=getIntent().getIntExtra("areaId", 0);//地区ID
			 workYearId=getIntent().getIntExtra("workYearId", 0);
			 industryName=getIntent().getStringExtra("industry");
			 areaName=getIntent().getStringExtra("area");
			 workYearName=getIntent().getStringExtra("workYear");
			 position=getIntent().getStringExtra("position");
		}else if(loginType==9){
			areaId=getIntent().getIntExtra("areaId", 0);//地区ID
			areaName=getIntent().getStringExtra("area");
		}
		welcomeFlag = getIntent().getBooleanExtra("iswelcome", false);
		attentionFlag = getIntent().getBooleanExtra("isattention", false);
		// Falls back to 20 when the launching intent has no pushTime extra.
		pushTime=getIntent().getIntExtra("pushTime", 20);
		userNameEdit = (EditText) findViewById(R.id.edi_userName);
		pwdEdit = (EditText) findViewById(R.id.edi_pwd);
		forgetPwdView = (TextView) findViewById(R.id.forget_pwd);
		forgetPwdView.setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.register_txt);
		registerView.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		positionData=prefs.getString("POSITION_DATA", "");
		basePayData=prefs.getString("BASEPAY_DATA", "");
		exceptId=prefs.getInt("EXCEPT_ID", 0);
		locationId=prefs.getInt("LOCATION_ID", 0);
		// The push time is saved only when arriving from the attention screen, overwriting any
		// earlier value; commit writes it synchronously.
		if(attentionFlag){
			prefs.edit().putInt("pushTime", pushTime).commit();
		}
		// Defaults 4 and 2 apply when no education or work-year choice was saved; both values are
		// later sent as degree and workYears by requestAddDream.
		educationId=prefs.getInt("EDUCATIONID", 4);
		savedWorkYearId=prefs.getInt("WORKYEARID", 2);
		dreamOrder=prefs.getString("DREAMORDER", "");
		attentionFlag = getIntent().getBooleanExtra("isattention", false);
		MobileChanceApplication.getInstance().addActivity(this);
		String userName=prefs.getString("uname", "");
		userNameEdit.setText(userName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// context is assigned here rather than in onCreate, and onActivityResult passes it to the
		// pay and consume page helpers.
		context=this;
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
	public void onClick(View v) {

		String uname = null;
		String pwd = null;
		switch (v.getId()) {
		case R.id.btn_login:
			uname = userNameEdit.getText().toString();
			pwd = pwdEdit.getText().toString();
			
			// The checks run in order, so only the first empty field is reported; input made only
			// of spaces counts as non-empty and is sent.
			if (TextUtils.isEmpty(uname)) {
				ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.username_no, Toast.LENGTH_SHORT).show();
				return;
			} else if (TextUtils.isEmpty(pwd)) {
				ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.login_pwd, Toast.LENGTH_SHORT).show();
				return;
			}
			// A network type of -1 stops the attempt before any loading dialog appears.
			if (AppManager.getInstance()
					.getNetworkType(getApplicationContext()) == -1) {
				ToastHelper.makeToast(getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
				return;
			} else {
				requestLogin(uname, pwd);
			}
			break;
		case R.id.forget_pwd:// 找回密码
			intent = new Intent();
			intent.setClass(this, RetrievePwdActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.register_txt:// 注册
			// This local variable shadows the intent field. Both flags are forwarded so
			// registration sees the same launch context, and the activity is started for a result
			// handled in onActivityResult.
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("iswelcome", welcomeFlag);
			intent.putExtra("isattention", attentionFlag);
			startActivityForResult(intent, 2001);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		default:
			break;
		}

	}

	/**
	 * 登陆请求
	 */
	public void requestLogin(String username, String password) {
		// A new dialog is built on every call and stored in the field, replacing any earlier one.
		loadingDialog=new LoadingDialog(this);
		loadingDialog.show("正在加载中...");
		String url = AppUtils.baseUrl + "/MobileChance/account_login";
		// The TreeMap keeps parameters sorted by key name; userType is always sent as 1.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("username", username);
		params.put("password", password);
		params.put("userType", 1);
		// LoginCallback receives the plain credentials, so it can act on them after the response
		// arrives.
		AjaxCallback<String> cb = new LoginCallback(this, username, password);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);

	}

	
	/**
	 * 添加梦想的请求
	 * @param accountId 当前用户
	 * @param areaId 区域Id
	 * @param industryId 行业Id
	 * @param workYear  薪资
	 * @param keyWord	关键字
	 * @param dreamOrder 工种
	 * @param pushTime    推送时间
	 */
	final void requestAddDream(int accountId,int areaId,int industryId,String workYear,String keyWord,String dreamOrder,int pushTime){
		String url=AppUtils.baseUrl+"/MobileChance/dream_add";
	
		// The workYear argument is sent under "salary" while the saved work-year id goes as
		// "workYears"; stage is fixed at 0 and degree comes from educationId read in onCreate.
		Map<String,Object> params=new TreeMap<String,Object>();
		params.put("accountId", accountId);
		params.put("areaId", areaId);
		params.put("industryId",industryId);
		params.put("stage",0);
		params.put("salary", workYear);
		params.put("keyWord", keyWord);
		params.put("dreamOrder", dreamOrder);
		params.put("pushTime", pushTime);
		params.put("degree", educationId);//学历
		params.put("workYears", savedWorkYearId);//工作年限
		AjaxCallback<String> cb = new LoginAddDreamCallback(this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes this screen, first starting FragmentChangeActivity when launched
		// from the welcome page; the event is still passed to the superclass afterwards.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(welcomeFlag){
				startActivity(new Intent(this,FragmentChangeActivity.class));
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routing is keyed on the result code alone; any result other than 2001 leaves this screen
		// open.
		switch (resultCode) {
		case 2001:
			// Only login types 8 and 9 get a dedicated page, using the extras read in onCreate.
			// Every other type, including the default 0, is passed to AppUtils.openScreen.
			if(loginType==8){
				AppUtils.openPayPage(context,industryId,industryName,areaId, areaName, position,workYearId, workYearName);
			}else if(loginType==9){
				AppUtils.openConsumePage(context,areaId,areaName);
			}else{
				AppUtils.openScreen(this, loginType);
			}
			// The login screen is closed once the destination page has been started.
			LoginActivity.this.finish();
			break;
		default:
			break;
		}
	}

}
