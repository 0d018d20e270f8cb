/*
 * Collects the inputs of a quick job search and hands them on to a result screen. The keyword,
 * location and industry views each open a picker activity for a result; onActivityResult stores
 * the returned name and id in fields, and startSearch reads those fields plus the salary box. The
 * same startSearch builds the intent for both the list search and the map search, so both targets
 * get the same extras.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

public class QuickSearchActivity extends ShareTitleActivity implements View.OnClickListener{
	
	private Context context;
	//关键词
	private TextView keywordView;
	//工作地点
	private TextView locationView;
	//从事职业
	private TextView exceptView;
	//基本工资
	private EditText basepayEdit;
	//搜索
	private Button searchButton;
	//地图搜索
	private Button mapButton;
	
	/**
	 * areaName and industryName stay empty until a picker returns; startSearch refuses to start
	 * while either is empty.
	 */
	private String areaName = "";//用户选择的期望地点名称
	private String industryName = "";//用户选择的期望行业名称
	private String keyWord = "";//用户输入的关键字
	private int areaId = 0;
	private int industryId = 0;
	private int basepay = 0;//薪水

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quicksearch);
		MobileChanceApplication.getInstance().addActivity(this);
		//设置默认软件盘不弹出的属性
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	
	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.quick_serach_title);
	}

	@Override
	protected void findViews() {
		context = this;
		keywordView = (TextView) findViewById(R.id.edi_qs_keyword);
		keywordView.setOnClickListener(this);
		locationView = (TextView) findViewById(R.id.txt_qs_location);
		locationView.setOnClickListener(this);
		exceptView = (TextView) findViewById(R.id.txt_qs_except);
		exceptView.setOnClickListener(this);
		basepayEdit = (EditText) findViewById(R.id.edi_qs_basepay);
		searchButton = (Button) findViewById(R.id.btn_qs_serach);
		searchButton.setOnClickListener(this);
		mapButton = (Button) findViewById(R.id.btn_map_serach);
		mapButton.setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edi_qs_keyword:
			Intent professionIntent = new Intent(context, Quick_ProfessionActivity.class);
			// Request codes 2005, 2006 and 2007 are matched in onActivityResult against the result
			// code, not the request code, so each picker has to finish with that same value as its
			// result code.
			startActivityForResult(professionIntent, 2007);
			break;
		case R.id.txt_qs_location:
			Intent locationIntent = new Intent(context, Push_NativePlaceActivity.class);
			startActivityForResult(locationIntent, 2005);
			break;
		case R.id.txt_qs_except:
			Intent industryIntent = new Intent(context, Push_ExpectActivity.class);
			startActivityForResult(industryIntent, 2006);
			break;
		case R.id.btn_qs_serach:
			startSearch(QuickSearchListActivity.class);
			break;
		case R.id.btn_map_serach:
			startSearch(PositionMapActivity.class);
			break;

		default:
			break;
		}
	}
	
	private void startSearch(Class<?> cls){
		keyWord = keywordView.getText().toString();
		// An empty salary box gives basepay 0, which leaves salary out of the summary; other text
		// goes through Integer.parseInt, which throws on anything that is not an int.
		if(TextUtils.isEmpty(basepayEdit.getText().toString())){
			basepay = 0;
		}else{
			basepay = Integer.parseInt(basepayEdit.getText().toString());
		}
		
		if(TextUtils.isEmpty(areaName)){
			// 工作地点为空,拦截提示 
			ToastHelper.makeToast(context, true, 0, R.string.push_null_prompt1, Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(industryName)){
			// 期望工作为空,拦截提示
			ToastHelper.makeToast(context, true, 0, R.string.push_null_prompt2, Toast.LENGTH_SHORT).show();
		}else{
			// Each present part is wrapped as /part/, then the text between the first and last
			// slash is kept and doubled slashes are collapsed. For keyword java, area A, industry
			// B and salary 5000: /java//A//B//￥5000/ becomes java//A//B//￥5000 and then
			// java/A/B/￥5000, which QuickSearchListActivity shows in its title view.
			String choice_str = "";
			if(!TextUtils.isEmpty(keyWord)){
				choice_str = choice_str + "/" +keyWord+ "/";
			}
			if(!TextUtils.isEmpty(areaName)){
				choice_str = choice_str + "/" +areaName+ "/";
			}
			if(!TextUtils.isEmpty(industryName)){
				choice_str = choice_str + "/" +industryName+ "/";
			}
			if(basepay != 0){
				choice_str = choice_str + "/￥" +basepay+ "/";
			}
			if(choice_str.indexOf("/") != -1){
				choice_str = choice_str.substring(choice_str.indexOf("/")+1,choice_str.lastIndexOf("/"));
				if(choice_str.indexOf("//") != -1){
					choice_str = choice_str.replace("//", "/");
				}
			}else{
				choice_str = "全部";
			}
			
			Intent intent = new Intent(this, cls);
			intent.putExtra("keyWord", keyWord);
			intent.putExtra("areaName", areaName);
			intent.putExtra("areaId", areaId);
			intent.putExtra("basepay", basepay);
			intent.putExtra("industryId", industryId);
			intent.putExtra("industryName", industryName);
			intent.putExtra("choice_str", choice_str);
			startActivity(intent);
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A picker closed with back returns RESULT_CANCELED (0) and lands in default, so data is
		// only read for the three codes above.
		switch (resultCode) {
		case 2005:
			areaName = data.getStringExtra("location");
			// A missing extra leaves the id at 0, the same value the field starts with.
			areaId = data.getIntExtra("birthPlaceId", 0);
			locationView.setText(areaName);
			break;
		case 2006:
			industryName = data.getStringExtra("expect");
			industryId = data.getIntExtra("industryId", 0);
			exceptView.setText(industryName);
			break;
		case 2007:
			keyWord = data.getStringExtra("profeesion");
			keywordView.setText(keyWord);
			break;

		default:
			break;
		}
		
	}
	
}
