/*
 * Walks a new user through a five-panel setup wizard: an intro panel, the expected salary, a paged
 * grid of hot areas loaded from the server, an industry grid loaded for the chosen area and
 * salary, and a target position picked in Welcome_ProfessionActivity. currentStep holds the
 * visible panel. The up and next arrows in onClick hide one LinearLayout, show its neighbour with
 * the bounce animation and shift currentStep, and the next arrow first has to pass
 * validateCurrentStep. Grid taps and picker-dialog callbacks fill the shared fields (areaId,
 * industryId, education, workYear and their names). The last step writes these to the "mobilec"
 * preferences and hands them to Position_Report2Activity before this activity finishes.
 */
package com.brisarix.lf.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.AreaGridAdapter;
import com.brisarix.lf.adapter.ExceptAdapter;
import com.brisarix.lf.callback.ValueListener;
import com.brisarix.lf.entity.IndustryInfo;
import com.brisarix.lf.entity.PositionRePortResult_AreaInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.BottomPickerDialog;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 欢迎界面的Activity
 * 
 */
public class WelcomeActivity extends ShareTitleActivity implements View.OnClickListener,AdapterView.OnItemClickListener,ValueListener{
	/**背景切换的动画*/
	private TranslateAnimation animation;
	/**透明度的动画 */
	private AlphaAnimation alphaAnimation;
	/** 第一个团队模图 */
	LinearLayout centerLayout1;
	/** 第二个提出问题的模图 */
	private LinearLayout centerLayout2;
	/** 第三个地区选择的模图 */
	private LinearLayout centerLayout3;
	/** 第四个行业选择的模图 */
	private LinearLayout centerLayout4;
	/** 第五个职位填写的模图 */
	private LinearLayout centerLayout5;
	/** 进入报告按钮 */
	private Button lookReportButton;
	/** 选择地区的编辑框 */
	private TextView locationText;
	/**向上滚动的动画箭头*/
	private ImageView topImage;
	/**下一步的动画箭头*/
	private ImageView nextImage;
	/** 跳转使用的Intent */
	private Intent intent = null;
	/**上一页的文字*/
	TextView previousPageText;
	/**下一页的文字*/
	TextView nextPageText;
	/**数据源*/
	List<PositionRePortResult_AreaInfo> areas = new ArrayList<PositionRePortResult_AreaInfo>();
	/**
	 * areas and industries back the area and industry grids; onItemClick reads the tapped entry
	 * from them by grid position, so their order has to match what the grids show.
	 */
	List<IndustryInfo> industries = new ArrayList<IndustryInfo>();
	AreaGridAdapter locationAdapter;	//适配器
	
	ExceptAdapter exceptAdapter;
	/**---------------------数据集合-------------------------**/
	/**工作的行业*/
	private GridView exceptGrid;
	LinearLayout exceptLayout;
	/**工作的地点*/
	private GridView locationGrid;
	/**刷新或者加载的地区的图片*/
	ImageView locationRefreshImage;
	/**加载网络数据*/
	LoadingDialog loadingDialog;
	/**刷新工作行业类别的图片*/
	ImageView exceptRefreshImage;
	/**-------------------------------------------------------**/
	
	
	/**---------------------切换中实现数据变化的控件-------------------------**/
	/** 显示工作的行业名称的控制*/
	private TextView exceptText;

	/** 填写期望薪水的输入框 */
	private EditText basepayInput;
	/** 填写期望职位的输入框 */
	private TextView positionInput;
	
	/**--------------------------------------------------------------**/
	
	/** 记录学历id */
	private int educationId = 4;
	/** 当前显示第几个区域 */
	int currentStep;
	/**
	 * Gate for paging forward through the area grid: next_page only loads the following page while
	 * this is zero.
	 */
	int remainingPages;
	/** 选择层数与类型的键值对 */
	private Map<String, Integer> choices = new TreeMap<String, Integer>();
	/**-----------------存sp-------------------*/
	/** 保存用户选择的数据 */
	private SharedPreferences choicePreferences = null;
	
	/**
	 * 是否为重新设置时打开此activity
	 */
	private boolean isReset = false;
	/** 学历等级 */
	private String education = "大专";	//默认大专学历
	/** 工作经验 */
	private String workYear = "0-2年";	//默认0-2年工作经验
	/** 工作经验的id */
	private int workYearId = 2;
	/**选择学历或经验*/
	private TextView educationText;
	/**
	 * Shows the chosen work experience with a prefix; the bare name is kept in workYear and is
	 * what gets saved.
	 */
	private TextView workYearText;
	
	/**第几页*/
	private int currentPage = 1;
	/**数据查询语句*/
	private String dataOrder ="";
	/**梦想岗位符*/
	private String dreamOrder ="2134";
	/**梦想岗位*/
	private String positionName;
	/**选择地址name*/
	private String locationName;
	/**选择的行业*/
	private String exceptName;
	/**基本工资*/
	private String basepayValue;
	/**地区id*/
	private int areaId =0;
	/**行业id*/
	private int industryId=0;
	@SuppressLint("HandlerLeak")
	Handler handler = new WelcomeHandler(this);
	/**时间监听-用于点击两次返回退出程序函数*/
	private long mExitTime = 0;
	
	/**
	 * 实例化父类的oncreat方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_layoutnew);
		MobileChanceApplication.getInstance().addActivity(this);
		// Private preferences file that the final step fills with every answer before moving on to
		// the report.
		choicePreferences = getSharedPreferences("mobilec", MODE_PRIVATE);
		// When true, the back key simply closes this screen instead of asking for a double press
		// to exit, and the flag is forwarded to the report screen.
		isReset = getIntent().getBooleanExtra("isreset", false);
		// Fixed order of the four answers, later stored as the *_ORDER values: basepay 1, location
		// 2, except 3, position 4. With four keys, choices.size() is 4; that bounds the next-arrow
		// checks and is sent as choice_count.
		choices.put("location", 2);
		choices.put("basepay", 1);
		choices.put("except", 3);
		choices.put("position", 4);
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
	/**
	 * 控件的初始化
	 */
	@Override
	protected void findViews() {
		// 控件初始化
		centerLayout1 = (LinearLayout) findViewById(R.id.layout_welcome_center1);
		centerLayout2 = (LinearLayout) findViewById(R.id.layout_welcome_center2);
		centerLayout3 = (LinearLayout) findViewById(R.id.layout_welcome_center3);
		centerLayout4 = (LinearLayout) findViewById(R.id.layout_welcome_center4);
		centerLayout5 = (LinearLayout) findViewById(R.id.layout_welcome_center5);
		topImage = (ImageView)findViewById(R.id.img_welcome_top);
		topImage.setOnClickListener(this);
		nextImage = (ImageView)findViewById(R.id.img_welcome_next);
		nextImage.setOnClickListener(this);
		lookReportButton = (Button) findViewById(R.id.btn_welcome_lookreport);
		lookReportButton.setOnClickListener(this);
		
		 //-----------------------------地区---------------------------------------
		locationText = (TextView)findViewById(R.id.txt_wc_locattion_writ);
		
		locationRefreshImage = (ImageView)findViewById(R.id.img_location_refresh);
		locationRefreshImage.setOnClickListener(this);	//加载地区数据的监听
		
		locationGrid = (GridView)findViewById(R.id.edi_wc_location_grid);
		locationGrid.setOnItemClickListener(this);	//选择地区数据的监听
		locationAdapter = new AreaGridAdapter(this,areas);
		locationGrid.setAdapter(locationAdapter);
		// Focus is cleared from the grid and the input fields so that no panel starts with a field
		// holding focus.
		locationGrid.clearFocus();
		previousPageText = (TextView)findViewById(R.id.previous_page);
		previousPageText.setOnClickListener(this);
		nextPageText = (TextView)findViewById(R.id.next_page);
		nextPageText.setOnClickListener(this);
		//-----------------------------基本薪资和期望职位---------------------------------------
		basepayInput = (EditText) findViewById(R.id.edi_wc_basepay_writ);
		basepayInput.clearFocus();
		positionInput = (TextView) findViewById(R.id.edi_wc_position_writ);
		positionInput.setOnClickListener(this);
		positionInput.clearFocus();
		//-----------------------------行业---------------------------------------
		exceptGrid = (GridView)findViewById(R.id.edi_wc_except_grid);
		exceptLayout = (LinearLayout)findViewById(R.id.liner_except);
		exceptText = (TextView) findViewById(R.id.txt_wc_except_writ);
		
		exceptRefreshImage = (ImageView)findViewById(R.id.img_except_refresh);
		exceptRefreshImage.setOnClickListener(this);
		
		exceptAdapter = new ExceptAdapter(this,industries);
		exceptGrid.setAdapter(exceptAdapter);
		exceptGrid.setOnItemClickListener(this);
		//-----------------------------学历和年限---------------------------------------
		educationText = (TextView)findViewById(R.id.edi_wc_education_writ);
		workYearText = (TextView)findViewById(R.id.edi_wc_workyear_writ);
		educationText.setOnClickListener(this);	//选择学历的监听
		workYearText.setOnClickListener(this);	//选择工作经验的监听
		//------------------------------------------------------------------
		new Thread(new WelcomeDelayRunnable(this)).start(); // 开一个线程给予用户引导
		
	}
	/**显示选择学历或经验*/
	private void showSelectionDialog(int sign) {
		// sign 1 opens the education picker and 2 the work-experience picker. The same sign comes
		// back in onRangeChanged and onNameChanged, which use it to tell the two apart.
		BottomPickerDialog bottomPicker = new BottomPickerDialog(this, R.style.customDialog,sign);
		bottomPicker.show();
		bottomPicker.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		WindowManager.LayoutParams lp = bottomPicker.getWindow()
				.getAttributes();
		// The dialog window is widened to the full width of the default display, so the
		// bottom-anchored picker spans the screen.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		lp.width = width;
		bottomPicker.getWindow().setAttributes(lp);
		// The answers reach onRangeChanged and onNameChanged through this activity's ValueListener
		// implementation.
		bottomPicker.setCallback(this);
	}
	/**
	 * 界面中控件的点击事件
	 */
	@Override
	public void onClick(View v) {
		// The switch on the clicked view id covers the arrows, the refresh images, the area paging
		// links, the picker fields and the intro button.
		switch (v.getId()) {
		case R.id.img_welcome_top:	//切换上一页
			// The up arrow steps back one panel. On step 2 it does nothing. It hides itself only
			// when going from 3 back to 2, which mirrors the next arrow showing it when going from
			// 2 to 3.
			switch (currentStep) {
			case 2:
				break;
			case 3:	//地区切回薪资
				topImage.setVisibility(View.GONE);
				centerLayout3.setVisibility(View.GONE);
				// A view that still carries an animation can keep drawing after it is set GONE, so
				// the fill-after bounce is cleared along with hiding the panel.
				centerLayout3.clearAnimation();
				centerLayout3.clearFocus();
				centerLayout2.requestFocus();
				centerLayout2.setVisibility(View.VISIBLE);
				System.out.println("center2出现》》》》》》" + currentStep);
				centerLayout2.startAnimation(createBounceAnimation());
				// currentStep is lowered only after the panels are swapped, so it always names the
				// panel now on screen.
				currentStep--;
				break;
			case 4:	//行业切到地区选择
				centerLayout4.setVisibility(View.GONE);
				centerLayout4.clearAnimation();
				centerLayout4.clearFocus();
				centerLayout3.requestFocus();
				centerLayout3.setVisibility(View.VISIBLE);
				System.out.println("center3出现》》》》》》" + currentStep);
				centerLayout3.startAnimation(createBounceAnimation());
				currentStep--;
				break;
			case 5:	//职位切到行业选择
				centerLayout5.setVisibility(View.GONE);
				centerLayout5.clearAnimation();
				centerLayout5.clearFocus();
				centerLayout4.requestFocus();
				centerLayout4.setVisibility(View.VISIBLE);
				System.out.println("cente4出现》》》》》》" + currentStep);
				centerLayout4.startAnimation(createBounceAnimation());
				currentStep--;
				break;
			default:
				break;
			}
			break;
		case R.id.img_welcome_next:
			// Every forward move, including the final save, is blocked while the current panel's
			// field is empty.
			if(!validateCurrentStep()){	//是否输入
				break;
			}
			switch (currentStep) {
			case 1:
				break;
			case 2:	//薪资切到地区
				// choices.size() is 4, so this check passes for step 2 here and for step 3 below.
				if (currentStep < choices.size()) {
					topImage.setVisibility(View.VISIBLE);
					centerLayout2.setVisibility(View.GONE);
					centerLayout2.clearAnimation();
					centerLayout2.clearFocus();
					centerLayout3.requestFocus();
					centerLayout3.setVisibility(View.VISIBLE);
					System.out.println("center3出现》》》》》》" + currentStep);
					centerLayout3.startAnimation(createBounceAnimation());
					currentStep++;
					// Entering the area panel always restarts at page 1, with 15 areas per page.
					currentPage=1;
					// A network type of -1 is treated as offline: the panel still switches, but no
					// request is sent and only a toast appears; the refresh image can retry later.
					if(AppManager.getInstance().getNetworkType(getApplicationContext()) == -1){
						ToastHelper.makeToast(getApplicationContext(), false,
								0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
					}else {
						loadAreas(currentPage,15,true);
					}
				}
				break;
			case 3:	//地区切到行业
				if (currentStep < choices.size()) {
					centerLayout3.setVisibility(View.GONE);
					centerLayout3.clearAnimation();
					centerLayout3.clearFocus();
					
					centerLayout4.requestFocus();
					centerLayout4.setVisibility(View.VISIBLE);
					System.out.println("center4出现》》》》》》" + currentStep);
					centerLayout4.startAnimation(createBounceAnimation());
					currentStep++;
					if(AppManager.getInstance().getNetworkType(getApplicationContext()) == -1){
						ToastHelper.makeToast(getApplicationContext(), false,
								0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
					}else {
						// Industries are requested for the chosen areaId and the entered salary, so
						// this load follows the area step.
						loadIndustries(true);
					}
				}
				break;
			case 4:	//行业切到职位
				// No load happens here; the position list is fetched only when the position field
				// opens Welcome_ProfessionActivity.
				centerLayout4.setVisibility(View.GONE);
				centerLayout4.clearAnimation();
				centerLayout4.clearFocus();
				centerLayout5.requestFocus();
				centerLayout5.setVisibility(View.VISIBLE);
				System.out.println("center5出现》》》》》》" + currentStep);
				centerLayout5.startAnimation(createBounceAnimation());
				currentStep++;
				break;
			case 5: //生成模板并跳转到报告界面
				SharedPreferences.Editor editor = choicePreferences.edit();
				basepayValue = basepayInput.getText().toString();
				positionName = positionInput.getText().toString();
				// dataOrder is built from the raw salary text before an empty value is replaced
				// below. An empty field therefore gives the summary "" while BASEPAY_DATA and the
				// basepay extra get "面议".
				dataOrder=AppUtils.formatDreamSummary(dreamOrder, locationName, basepayValue,exceptName , positionName);
				if (TextUtils.isEmpty(basepayValue)) {	//如果没填写薪资则默认为面议
					basepayValue="面议";
				}
				editor.putString("DREAMORDER", dreamOrder);
				editor.putString("DATAORDER", dataOrder);
				// Each key is put in onCreate, so every branch takes its non-null path here. It
				// stores the order (location 2, basepay 1, except 3, position 4) together with the
				// answer and, for area and industry, the chosen id.
				if (choices.get("location") == null) {
					editor.putInt("LOCATION_ORDER", 0);
					editor.putString("LOCATION_DATA", "");
					editor.putInt("LOCATION_ID", 0);//地点id
				} else {
					editor.putInt("LOCATION_ORDER", choices.get("location"));
					editor.putString("LOCATION_DATA", locationName);
					editor.putInt("LOCATION_ID",areaId);//地点id
				}
				if (choices.get("basepay") == null) {	//basepay层的处理
					editor.putInt("BASEPAY_ORDER", 0);
					editor.putString("BASEPAY_DATA", "");
				} else {
					editor.putInt("BASEPAY_ORDER", choices.get("basepay"));
					editor.putString("BASEPAY_DATA", basepayValue);
				}
				if (choices.get("except") == null) {	//except层的处理
					editor.putInt("EXCEPT_ORDER", 0);
					editor.putString("EXCEPT_DATA", "");
					editor.putInt("EXCEPT_ID", 0);//行业id
				} else {
					editor.putInt("EXCEPT_ORDER", choices.get("except"));
					editor.putString("EXCEPT_DATA", exceptName);
					editor.putInt("EXCEPT_ID", industryId);//行业id
				}
				if (choices.get("position") == null) {	//position层的处理
					editor.putInt("POSITION_ORDER", 0);
					editor.putString("POSITION_DATA", "");
				} else {
					editor.putInt("POSITION_ORDER", choices.get("position"));
					editor.putString("POSITION_DATA", positionName);
				}
				// Education and work experience are saved as both name and id. They start as 大专/4
				// and 0-2年/2 until the picker dialog changes them.
				editor.putString("EDUCATION", education);
				editor.putInt("EDUCATIONID", educationId);
				
				editor.putString("WORKYEAR", workYear);
				editor.putInt("WORKYEARID", workYearId);
				

				// 保存数据
				editor.commit();

				// 跳转至临时预览界面
				intent = new Intent(this,Position_Report2Activity.class) ;
				// The report screen receives the same answers as extras, so it does not have to
				// read the preferences just written.
				intent.putExtra("isLook", false);
				intent.putExtra("iswelcome", true);
				intent.putExtra("industry", industryId);//行业
				intent.putExtra("areaId", areaId);		//地区
				intent.putExtra("basepay", basepayValue);
				intent.putExtra("position", positionName);
				intent.putExtra("choice_count", choices.size());
				intent.putExtra("dreamOrder", dreamOrder);
				intent.putExtra("dataOrder", dataOrder);
				
				intent.putExtra("workYear", workYear);	//工作年限
				intent.putExtra("workYearId", workYearId);
	
				intent.putExtra("education", education);	//学历
				intent.putExtra("educationId", educationId);
				
				intent.putExtra("isreset",isReset);
				startActivity(intent);
				// Finishing removes the wizard from the back stack, so leaving the report does not
				// return here.
				finish();
				break;
			default:
				break;
			}
			break;

		// Reloads industries for the current areaId and salary text, as on entering step 4.
		case R.id.img_except_refresh:	//行业界面的刷新
			if(AppManager.getInstance().getNetworkType(getApplicationContext()) == -1){
				ToastHelper.makeToast(getApplicationContext(), false,
						0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			}else {
				loadIndustries(true);	
			}
			break;
		case R.id.edi_wc_education_writ:
			showSelectionDialog(1);
			break;
		case R.id.edi_wc_workyear_writ:
			showSelectionDialog(2);
			break;
		case R.id.btn_welcome_lookreport:	//从引导界面进入第二个界面
			// Leaves the intro panel for the salary panel and fades in the next arrow that all
			// later steps use.
			centerLayout1.setVisibility(View.GONE);
			centerLayout1.clearAnimation();
			centerLayout1.clearFocus();
			centerLayout2.requestFocus();
			centerLayout2.setVisibility(View.VISIBLE);
			System.out.println("center2出现》》》》》》" + currentStep);
			nextImage.setVisibility(View.VISIBLE);
			nextImage.startAnimation(createFadeAnimation());
			centerLayout2.startAnimation(createBounceAnimation());
			currentStep++;
			break;
		case R.id.img_location_refresh:	//地区界面的刷新
			if(AppManager.getInstance().getNetworkType(getApplicationContext()) == -1){
				ToastHelper.makeToast(getApplicationContext(), false,
						0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			}else {
				// Refresh reloads the page currently shown, not page 1.
				loadAreas(currentPage,15,true);
			}
			break;
		case R.id.previous_page:
			if(AppManager.getInstance().getNetworkType(getApplicationContext()) == -1){
				ToastHelper.makeToast(getApplicationContext(), false,
						0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			}else {
				// Page 1 is the lowest page; asking for an earlier one only shows welcome_txt2.
				if (currentPage==1) {
					ToastHelper.makeToast(this, false,
							0, R.string.welcome_txt2, Toast.LENGTH_SHORT).show();
				}else {
					currentPage--;
					loadAreas(currentPage,15,true);
				}
			}
			break;
		case R.id.next_page:
			if(AppManager.getInstance().getNetworkType(getApplicationContext()) == -1){
				ToastHelper.makeToast(getApplicationContext(), false,
						0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			}else {
				// Only a remainingPages of zero moves to the next page, for example from page 2 to
				// page 3. Any other value shows welcome_txt3 and keeps the current page.
				if (remainingPages!=0) {
					ToastHelper.makeToast(this, false,
							0, R.string.welcome_txt3, Toast.LENGTH_SHORT).show();
				}else {
					currentPage++;
					loadAreas(currentPage,15,true);
				}
			}
			break;
		case R.id.edi_wc_position_writ:
			// The position picker gets the chosen area, industry and the salary as typed. Its
			// answer comes back through onActivityResult under code 2007.
			intent = new Intent(this,Welcome_ProfessionActivity.class);
			intent.putExtra("areaId", areaId);
			intent.putExtra("industryId", industryId);
			intent.putExtra("expectWage", basepayInput.getText().toString());
			startActivityForResult(intent, 2007);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); 
			break;
		default:
			break;
		}
	}
	
	/**
	 * 对动画的支持
	 */
	final TranslateAnimation createBounceAnimation() {
		// Relative to self: the view drops from 60% of its own height above its place down to
		// zero, and BounceInterpolator makes it bounce on landing.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -0.6f, Animation.RELATIVE_TO_SELF, 0);
		// Each call builds a fresh animation and overwrites the field, so the field only holds the
		// most recent one.
		animation.setDuration(1200);
		animation.setInterpolator(new BounceInterpolator());
		animation.setFillAfter(true);
		return animation;
	}
	private AlphaAnimation createFadeAnimation() {
		// Fades the next arrow in from fully transparent to opaque over 500 ms.
		alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(500);
		return alphaAnimation;
	}
	
	/**
	 * 分页加载热门地区
	 */
	public void loadAreas(int pageIndex,int pageRecord,boolean activateDialog) {
		// 加载过程的显示
		if (activateDialog) {
			// Each load replaces loadingDialog with a new dialog. The callback gets activateDialog
			// and the page index together with this activity.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show("数据加载中...");
		}
		String url = AppUtils.baseUrl+"/MobileChance/area_getHot";
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("hotFlag",2);	//标注为热点数据
		// Asks the server for page pageIndex with pageRecord entries per page; every caller here
		// passes 15.
		params.put("startPage", pageIndex);
		params.put("pageRecord", pageRecord);
		AjaxCallback<String> areaCallback = new WelcomeAreaCallback(this, activateDialog,pageIndex);
		areaCallback.url(url).type(String.class);
		areaCallback.params(params);
		// Sent through the application-wide AQuery instance; the response is handled by
		// WelcomeAreaCallback, not here.
		MobileChanceApplication.aQuery.ajax(areaCallback);
	}
	
	/**
	 * 通过地区和薪资找到对应的行业
	 * @param activateDialog
	 */
	private void loadIndustries(boolean activateDialog) {
		if (activateDialog) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show("数据加载中...");
		}
		String url = AppUtils.baseUrl+"/MobileChance/industry_load";
		Map<String, Object> params = new TreeMap<String, Object>();
		// areaId is the last area tapped in onItemClick and stays 0 until one is tapped.
		params.put("areaId", areaId);
		// The salary is read from its field, as basepayValue is only assigned in the final step.
		params.put("expectWage", basepayInput.getText().toString());
		AjaxCallback<String> industryCallback = new WelcomeIndustryCallback(this, activateDialog);
		industryCallback.url(url).type(String.class);
		industryCallback.params(params);
		MobileChanceApplication.aQuery.ajax(industryCallback);
	}

	/**
	 * GridView 控件设置一个监听事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both grids share this listener, so the parent's id decides which list the position
		// indexes.
		switch (parent.getId()) {
		case R.id.edi_wc_except_grid:
			exceptName = industries.get(position).getIndustryName();
			industryId=industries.get(position).getIndustryId();
			exceptText.setText(exceptName);
			break;
			case R.id.edi_wc_location_grid:
				// Id and name come from the same entry. validateCurrentStep checks locationName,
				// so step 3 can only be passed by tapping an area.
				areaId=areas.get(position).getAreaId();
				locationName=areas.get(position).getAreaName();
				locationText.setText(locationName);
				break;
		default:
			break;
		}
	}
	
	/**
	 * 用户在输入信息对用户做一些必要的控制
	 */
	private boolean validateCurrentStep() {
		// Each step with a check shows its own toast and returns false when its field is empty.
		// Step 1 and any step that passes return true.
		boolean canContinue = false;
		switch (currentStep) {
		case 1:
			return true;
		case 2:
			if (TextUtils.isEmpty(basepayInput.getText().toString())) {
				ToastHelper.makeToast(this,false, 0, R.string.basepay_null, Toast.LENGTH_SHORT).show();
				return canContinue;
			}
			break;
		case 3:
			if (TextUtils.isEmpty(locationName)) {
				ToastHelper.makeToast(this,false, 0, R.string.location_null, Toast.LENGTH_SHORT).show();
				return canContinue;
			}
			break;
		case 4:
			// Step 4 checks the industry label's text rather than exceptName; both are set
			// together when an industry is tapped.
			if (TextUtils.isEmpty(exceptText.getText().toString())) {
				ToastHelper.makeToast(this,false, 0, R.string.except_null, Toast.LENGTH_SHORT).show();
				return canContinue;
			}
			break;
		case 5:
			if (TextUtils.isEmpty(positionInput.getText().toString())) {
				ToastHelper.makeToast(this,false, 0, R.string.position_null, Toast.LENGTH_SHORT).show();
				return canContinue;
			}
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * 用户选择职位以后带回数据处理
	*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode 2007, which Welcome_ProfessionActivity passes to setResult; the
		// request code is not checked.
		switch (resultCode) {
		case 2007:
			// The key spelled "profeesion" matches the one the picker writes.
			String profession = data.getStringExtra("profeesion");
			positionInput.setText(positionName);
			// This second setText replaces the first, so the field shows the returned profession.
			positionInput.setText(profession);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here without calling super. A reset run just closes this screen, and a
		// first run goes through the double-press exit. False is returned in every case.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			if (isReset) {
				finish();
			} else {
				confirmExit();
			}
		}
		return false;
	}

	/**
	 * 点两次返回事件提示退出程序
	 */
	private void confirmExit() {
		// With presses at 0 ms and 1500 ms, the second ends the app. With presses at 0 ms and 2500
		// ms, the second only shows the toast again and restarts the window.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			ToastHelper.makeToast(this,true,0, R.string.exit_app,Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();
		} else {
			// The app is ended through the application's activity list, into which onCreate
			// registered this activity.
			MobileChanceApplication.getInstance().finishAll();
		}
	}
	
	@Override
	protected void setupTitleBar() {
	}

	@Override
	public void onRangeChanged(int range, int sign) {	//选择学历等级或选择工作经验返回值
		// sign 1 is education and any other sign is work experience, matching
		// showSelectionDialog(1) and (2).
		if (sign==1) {
			// range becomes the id saved as EDUCATIONID or WORKYEARID in the final step.
			educationId = range;
		}else {
			workYearId = range;
		}
		
	}

	@Override
	public void onNameChanged(String name, int sign) {
		if (sign==1) {
			education = name;
			// The label gets a prefix, but only the bare name is saved and passed on.
			educationText.setText("你的学历:"+education);
		}else {
			workYear = name;
			workYearText.setText("工作经验:"+workYear);
		}
		
	}
}
