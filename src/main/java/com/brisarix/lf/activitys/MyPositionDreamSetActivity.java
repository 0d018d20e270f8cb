/*
 * Shows one saved job-search dream passed in the starting intent, lets the user switch its push on
 * or off and pick a push hour, saves those settings to the server, and starts a quick search with
 * the same filters. onCreate copies the DreamListInfo fields into this activity's fields and
 * views, and onClick reads those same fields either to post them through updateDream or to forward
 * them to QuickSearchListActivity. The push hour comes back from Push_TimeActivity through
 * onActivityResult and replaces pushTime before a save. The views and context that onCreate uses
 * are assigned in findViews, so they must be set before onCreate reads them.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.DreamListInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.TreeMap;

/**
 * 描述: 我的职位->梦想推送设置
 */
public class MyPositionDreamSetActivity extends ShareTitleActivity implements
		OnClickListener {
	/**
	 * Set to this activity in findViews; the collect-row click listener and the count colour both
	 * read it.
	 */
	Context context;// 上下文
	LoadingDialog loadingDialog;// 加载提示框
	// 业务数据
	/**
	 * 我的梦想
	 */
	DreamListInfo dreamInfo;
	/**
	 * 推送时间
	 */
	private int pushTime;
	/**
	 * 开关是否开启
	 */
	private boolean isPush;
	/**
	 * 推送时间
	 */
	private String pushString;
	/**
	 * 推送名字
	 */
	private String pushName;
	private String keyWord;// 搜索的关键字
	private String areaName;// 所在地区
	private int area;// 地区代码
	private int industry;// 行业代码
	/**
	 * Stays 0 unless the dream has a positive salary, and the quick search treats 0 as no salary
	 * filter.
	 */
	private int salary;// 薪水
	private String dreamOrder;// 梦想序列代码
	/**
	 * dreamId, dreamSetId and setId are copied from the dream in onCreate, and updateDream sends
	 * them unchanged to identify the record.
	 */
	private int dreamSetId; // 梦想设置的序列号
	private int setId; // 设置代码
	private int dreamId; // 梦想代码
	private String industryName;// 行业名字
	private ToggleButton pushToggle;// 推送开关
	private TextView pushTimeView;// 推送时间
	private TextView pushNameView;// 推送名字
	private TextView areaView;// 地点显示
	private TextView industryView;// 行业显示
	private TextView salaryView;// 薪水显示
	private TextView positionView;// 关键字显示
	private TextView collectView;// 收藏职位
	private Button pushButton;// 保存推送
	private Button searchButton;// 快速搜索
	private LinearLayout pushTimeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myposition_set);
		MobileChanceApplication.getInstance().addActivity(this);// 加入Activity管理器
		dreamInfo = (DreamListInfo) getIntent().getSerializableExtra(
				"dreamInfo");
		// Defaults to off when the extra is missing; pushToggle must already be assigned by
		// findViews at this point.
		isPush = getIntent().getBooleanExtra("isPush", false);
		if (isPush) {
			pushToggle.setChecked(true);
		} else {
			pushToggle.setChecked(false);
		}
		pushName = getIntent().getStringExtra("pushName");
		if (null != dreamInfo) {
			dreamOrder = dreamInfo.getDreamOrder();
			dreamId = dreamInfo.getDreamId();
			dreamSetId = dreamInfo.getDreamSetId();
			setId = dreamInfo.getSetId();
			pushTime = dreamInfo.getPushTime();
			// The hour is shown as a clock time, e.g. pushTime 20 gives "20:00".
			pushTimeView.setText(pushTime + ":00");
			pushNameView.setText(pushName);
			area = dreamInfo.getAreaId();
			areaName = dreamInfo.getAreaName();
			areaView.setText(areaName);
			industry = dreamInfo.getIndustryId();
			industryName = dreamInfo.getIndustryName();
			industryView.setText(industryName);
			keyWord = dreamInfo.getKeyWord();
			positionView.setText(keyWord);
			if (!TextUtils.isEmpty(dreamInfo.getSalary() + "")
					&& dreamInfo.getSalary() > 0) {
				salary = dreamInfo.getSalary();
				salaryView.setText(salary + "");
			}
			// The prefix before the count is three characters, so a span from 3 to 3 plus the
			// digit count colours only the number; e.g. a size of 12 gives a span from 3 to 5.
			if (dreamInfo.getSize() > 0) {
				SpannableString str = new SpannableString("已收藏"
						+ dreamInfo.getSize() + "个职位");
				str.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.head_green2)), 3,
						(dreamInfo.getSize() + "").length() + 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				collectView.setText(str);
				collectView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(context,
								MyCollectActivity.class);
						i.putExtra("dreamId", dreamInfo.getDreamId());
						context.startActivity(i);
					}
				});
			} else {
				// With nothing collected the row is disabled, so it cannot open the collect list.
				collectView.setText("未收藏职位");
				collectView.setEnabled(false);
			}
		}
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.push_set);
	}

	@Override
	protected void findViews() {
		context = this;
		pushToggle = (ToggleButton) findViewById(R.id.cbox_set_push);
		pushButton = (Button) findViewById(R.id.btn_push);
		pushButton.setOnClickListener(this);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		pushTimeView = (TextView) findViewById(R.id.txt_pushtime);
		pushNameView = (TextView) findViewById(R.id.txt_push_name);
		areaView = (TextView) findViewById(R.id.txt_push_area);
		industryView = (TextView) findViewById(R.id.txt_push_industry);
		salaryView = (TextView) findViewById(R.id.txt_push_basepay);
		positionView = (TextView) findViewById(R.id.txt_push_position);
		collectView = (TextView) findViewById(R.id.txt_collect);

		pushTimeLayout = (LinearLayout) findViewById(R.id.layout_push_time);
		pushTimeLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this); // 统计时长(极光推送)
		MobclickAgent.onResume(this); //友盟添加统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);// 统计时长(极光推送)
		MobclickAgent.onPause(this); //友盟添加统计
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_push_time: // 设置推送时间
			Intent toTimeSetActivity = new Intent(context, Push_TimeActivity.class);
			// Request code 2008 matches the result code that onActivityResult checks for.
			startActivityForResult(toTimeSetActivity, 2008);
			break;
		case R.id.btn_push: // 保存推送
			// getNetworkType returns -1 when there is no connection.
			boolean hasNetwork = AppManager.getInstance().getNetworkType(getApplicationContext())  != -1;			
			if (!hasNetwork) {
				ToastHelper.makeToast(getApplicationContext(), false, 0,  R.string.network_anomalies, Toast.LENGTH_SHORT).show();
			} else {
				// With no current user nothing is sent and no message is shown.
				if (AppUtils.currentUser.getUser() != null) {
					int accountId = AppUtils.currentUser.getUser().getAccountId();
					updateDream(accountId);
				}
			}
			break;
		case R.id.btn_search: // 快速搜索
			// Each set filter is wrapped in slashes, then the outer slashes are cut off and
			// doubled ones merged; e.g. keyword A, area B and salary 5000 give "/A//B//￥5000/",
			// then "A//B//￥5000", then "A/B/￥5000".
			String choice_str = "";
			if(!TextUtils.isEmpty(keyWord)){
				choice_str += "/" + keyWord + "/";
			}
			if(!TextUtils.isEmpty(areaName)){
				choice_str = choice_str + "/" + areaName + "/";
			}
			
			if(!TextUtils.isEmpty(industryName)){
				choice_str = choice_str + "/" +industryName+ "/";
			}
			
			if(salary != 0){
				choice_str = choice_str + "/￥" +salary+ "/";
			}
			
			if (choice_str.indexOf("/") != -1) {
				choice_str = choice_str.substring(
						choice_str.indexOf("/") + 1,
						choice_str.lastIndexOf("/"));
				if (choice_str.indexOf("//") != -1) {
					choice_str = choice_str.replace("//", "/");
				}
			} else {
				// With no filter set, the fixed label is used as the summary instead.
				choice_str = "全部";
			}

			// 将选定内容传入到另一activity显示结果列表
			Intent toQuickSearchedListActivity = new Intent(context,
					QuickSearchListActivity.class);
			toQuickSearchedListActivity.putExtra("keyWord", keyWord);
			toQuickSearchedListActivity.putExtra("areaName", areaName);
			toQuickSearchedListActivity.putExtra("areaId", area);
			toQuickSearchedListActivity.putExtra("basepay", salary);
			toQuickSearchedListActivity.putExtra("industryId", industry);
			toQuickSearchedListActivity.putExtra("industryName", industryName);
			toQuickSearchedListActivity.putExtra("choice_str", choice_str);
			startActivity(toQuickSearchedListActivity);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Keyed on the result code, so Push_TimeActivity must finish with 2008; the hour defaults
		// to 20 when the extra is absent.
		case 2008:
			pushString = data.getStringExtra("pushString");
			pushTime = data.getIntExtra("pushTime", 20);
			pushTimeView.setText(pushString);
			break;
		default:
			break;
		}
	}

	/**
	 * @discription 更新梦想设置
	 * @param accountId 账号代码
	 */
	public void updateDream(int accountId) {
		// Posts the dream's ids, push hour and toggle state to the update endpoint, and the
		// response goes to PositionDreamSetCallback, which is given this activity.
		loadingDialog = new LoadingDialog(context);
		loadingDialog.show("正在加载...");
		String url = AppUtils.baseUrl + "/MobileChance/dream_update";
		// TreeMap keeps the parameters in key order when they are sent.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("accountId", accountId);
		params.put("dreamId", dreamId);
		params.put("pushTime", pushTime);
		params.put("dreamSetId", dreamSetId);
		params.put("setId", setId);
		// The server flag is 1 for on and 2 for off, read from the toggle at save time rather than
		// from the isPush extra.
		if (pushToggle.isChecked()) {
			params.put("isOpened", 1);
		} else {
			params.put("isOpened", 2);
		}
		PositionDreamSetCallback callback = new PositionDreamSetCallback(
				MyPositionDreamSetActivity.this);
		callback.url(url).type(String.class);
		callback.params(params);
		MobileChanceApplication.aQuery.ajax(callback);

	}

}
