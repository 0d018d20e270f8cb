/*
 * Lets the user pick a target position for the welcome wizard. It takes the chosen area, industry
 * and salary text from WelcomeActivity's extras, asks the server for matching careers and lists
 * them. onCreate depends on findViews having bound the views, and it starts the load only when the
 * network check passes. The confirm tick returns the text field's content to WelcomeActivity with
 * result code 2007 under the key "profeesion" and closes this screen.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.AutoCompleteAdapter;
import com.brisarix.lf.adapter.PlaceNameListAdapter;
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
 * 欢迎界面专业列表
 * 
 */
public class Welcome_ProfessionActivity extends ShareTitleActivity implements View.OnClickListener{
	/** 专业的输入框 */
	AutoCompleteTextView professionInput;
	/** 智能提示的适配器 */
	AutoCompleteAdapter suggestionAdapter;
	/** 专业的列表 */
	private ListView expectList;
	/**专业列表的适配器*/
	PlaceNameListAdapter professionAdapter;
	/**智能提示的数组*/
	List<String> suggestions = new ArrayList<String>();
	/**专业的集合*/
	List<String> professions = new ArrayList<String>();
	/**选择的职位*/
	String selectedProfession="";
	Intent resultIntent;
	/**确定打勾的图片*/
	private ImageView confirmImage;
	/**显示没有专业数据时提示的控件*/
	private FrameLayout errorLayout;
	/**没有找到职业时的文字提示*/
	private TextView promptText;
	/**最顶端的布局到时修改颜色*/
	private RelativeLayout headLayout;
	/**加载网络数据*/
	LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_expect);
		// Missing extras leave areaId and industryId at 0 and expectWage null; all three are sent
		// as-is in loadProfessions.
		areaId = getIntent().getIntExtra("areaId",0);
		industryId = getIntent().getIntExtra("industryId",0);
		expectWage = getIntent().getStringExtra("expectWage");
		// headLayout, expectList and errorLayout are assigned only in findViews, so they must be
		// bound before this line runs.
		headLayout.setBackgroundColor(getResources().getColor(R.color.welcome_color_bg));
		loadingDialog = new LoadingDialog(this);
		// Offline, only a toast is shown: the list and error views keep their layout state and no
		// load is sent.
		if(AppManager.getInstance().getNetworkType(getApplicationContext()) == -1){
			ToastHelper.makeToast(getApplicationContext(), false,
					0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		}else{
			expectList.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			loadProfessions();
		}
		// The list adapter is built over the professions list that the result of loadProfessions
		// fills.
		professionAdapter = new PlaceNameListAdapter(this, professions);
		expectList.setAdapter(professionAdapter);
	}
	
	@Override
	protected void onResume() {	//友盟统计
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
	
	/**地区id*/
	private int areaId;
	/**行业id*/
	private int industryId;
	/**期望待遇*/
	private String expectWage;
	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.personalcard_profession);
	}
	
	/**
	 * 控件初始化和专业条目的点击监听
	 */
	@Override
	protected void findViews() {
		errorLayout = (FrameLayout) findViewById(R.id.error_data_layout);
		promptText = (TextView) findViewById(R.id.txt_prompt);
		confirmImage = (ImageView) findViewById(R.id.img_writ_comment);
		confirmImage.setOnClickListener(this);
		// 查找控件和监听事件
		professionInput = (AutoCompleteTextView) findViewById(R.id.autotxt_position);
		// Suggestions can start from the first typed character.
		professionInput.setThreshold(1);
		headLayout = (RelativeLayout)findViewById(R.id.head_layout);
		expectList = (ListView) findViewById(R.id.list_expect);
		expectList.setOnItemClickListener(new ProfessionItemClickListener(this));
	}
	
	/**加载职业列表*/
	public void loadProfessions() {
		// loadingDialog is created in onCreate, so this method relies on being called after that
		// point.
		loadingDialog.show("正在加载...");
		String url = AppUtils.baseUrl+"/MobileChance/career_load";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("areaId",areaId);
		params.put("expectWage", expectWage);
		params.put("industryId",industryId);
		AjaxCallback<String> callback = new ProfessionCallback(this);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);
	}
	
	/**
	 * Shows the error layout with the "no profession found" prompt over the list area.
	 */
	final void showError() {		//展示错误信息，在没找到相应的内容时
		errorLayout.setVisibility(View.VISIBLE);
		promptText.setText(R.string.profession_propmt);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_writ_comment:
			// The returned value is the input's text, so typed text counts even when no list item
			// was tapped; an empty field returns "".
			selectedProfession = professionInput.getText().toString();
			//返回值带回到上一层
			resultIntent = new Intent();
			resultIntent.putExtra("profeesion",selectedProfession);
			// 2007 is both the request code WelcomeActivity used and the result code its
			// onActivityResult switches on.
			setResult(2007, resultIntent);
			finish();
			break;

		default:
			break;
		}
	}
}
