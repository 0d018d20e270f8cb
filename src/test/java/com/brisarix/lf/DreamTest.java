package com.brisarix.lf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.activitys.MenuLeft_MyPositionDreamListActivity;
import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.activitys.MyInComeReportActivity;
import com.brisarix.lf.activitys.MyIncomeListActivity;
import com.brisarix.lf.activitys.MyPositionDreamSetActivity;
import com.brisarix.lf.activitys.PositionPlanDetailsActivity;
import com.brisarix.lf.activitys.PositionPlanListActivity;
import com.brisarix.lf.activitys.PositionPlanTypeActivity;
import com.brisarix.lf.activitys.Position_Report2Activity;
import com.brisarix.lf.activitys.QuickSearchListActivity;
import com.brisarix.lf.activitys.ShowConsumeActivity;
import com.brisarix.lf.activitys.ShowPayActivity;
import com.brisarix.lf.entity.LoginResultInfo;
import com.brisarix.lf.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DreamTest {

	@Before
	public void setUp() throws Exception {
		Host.serve();
		Host.post("account_register", "username=13800000001&password=pw");
		// logged in as the login callback leaves it
		AppUtils.currentUser = JSON.parseObject(Host.post("account_login", "username=13800000001&password=pw"),
				LoginResultInfo.class);
		AppUtils.flagOne = true;
	}

	/** Waits for the app's requests (the first of a run is slow), then lets their replies be handled. */
	private static void done() throws Exception {
		for (int i = 0; i < 100 && AjaxCallback.getActiveCount() > 0; i++) {
			Host.settle(100);
		}
		Host.settle();
	}

	private static Activity open(Class<? extends Activity> type) throws Exception {
		Activity activity = Host.open(type, new Intent());
		done();
		return activity;
	}

	private static Activity next() throws Exception {
		Activity activity = Host.next();
		done();
		return activity;
	}

	/** Adds a dream (海淀区, 计算机, 8000, Java) with one collected job, then opens My dreams. */
	private Activity dreams() throws Exception {
		int account = AppUtils.currentUser.getUser().getAccountId();
		int dreamId = JSON.parseObject(Host.post("dream_add", "accountId=" + account + "&areaId=1&industryId=10"
				+ "&salary=8000&keyWord=Java&dreamOrder=1234&pushTime=20")).getIntValue("dreamId");
		Host.post("collect_add", "accountId=" + account + "&jobLink=http://jobs.example.com/job/1001&jobName=Java工程师"
				+ "&dreamId=" + dreamId);
		return open(MenuLeft_MyPositionDreamListActivity.class);
	}

	private static View row(Activity list) {
		ListView view = (ListView) list.findViewById(R.id.list_positiondream);
		shadowOf(view).populateItems();
		return view.getChildAt(0);
	}

	/** Clicks a view of the first dream row and opens the screen it asks for. */
	private static Activity rowAction(Activity list, int id) throws Exception {
		row(list).findViewById(id).performClick();
		return next();
	}

	/** Opens the picker the app asked for, picks row position and hands its result back. */
	private static void pick(Activity parent, int listId, int position) throws Exception {
		Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity picker = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
				.asSubclass(Activity.class), request).setup().get();
		done();
		ListView list = (ListView) picker.findViewById(listId);
		shadowOf(list).performItemClick(position);
		shadowOf(parent).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void pushHourChangedAndSwitchedOffIsStoredAndShownAgain() throws Exception {
		Activity set = rowAction(dreams(), R.id.img_push_set);
		ToggleButton toggle = (ToggleButton) set.findViewById(R.id.cbox_set_push);
		assertTrue(toggle.isChecked());
		set.findViewById(R.id.layout_push_time).performClick();
		pick(set, R.id.list_push_time, 9);
		assertEquals("09:00", ((TextView) set.findViewById(R.id.txt_pushtime)).getText().toString());
		toggle.performClick();
		set.findViewById(R.id.btn_push).performClick();
		done();
		assertTrue(set.isFinishing());
		JSONObject stored = Host.server.rows("dreams").get(0);
		assertEquals(9, stored.getIntValue("pushTime"));
		assertEquals(2, stored.getIntValue("isEnabled"));

		Activity list = open(MenuLeft_MyPositionDreamListActivity.class);
		assertTrue(Host.texts(row(list)).contains("推送时间：9:00"));
		set = rowAction(list, R.id.img_push_set);
		assertFalse(((ToggleButton) set.findViewById(R.id.cbox_set_push)).isChecked());
		assertEquals("9:00", ((TextView) set.findViewById(R.id.txt_pushtime)).getText().toString());
	}

	@Test
	public void eachRowActionOpensItsScreenWithTheDream() throws Exception {
		Activity list = dreams();
		List<String> shown = Host.texts(row(list));
		assertTrue(shown.toString(), shown.contains("海淀区") && shown.contains("Java"));

		Activity collect = rowAction(list, R.id.txt_collect);
		assertEquals(MyCollectActivity.class, collect.getClass());
		assertTrue(Host.texts(collect.getWindow().getDecorView()).contains("Java工程师"));

		Activity report = rowAction(list, R.id.txt_enter_report);
		assertEquals(Position_Report2Activity.class, report.getClass());
		assertTrue(Host.texts(report.getWindow().getDecorView()).toString().contains("海淀区"));

		Activity jobs = rowAction(list, R.id.layout_dream_info);
		assertEquals(QuickSearchListActivity.class, jobs.getClass());
		assertTrue(Host.texts(jobs.getWindow().getDecorView()).toString().contains("Java/海淀区"));

		Activity set = rowAction(list, R.id.img_push_set);
		assertEquals(MyPositionDreamSetActivity.class, set.getClass());
		List<String> setTexts = Host.texts(set.getWindow().getDecorView());
		assertTrue(setTexts.toString(), setTexts.contains("海淀区") && setTexts.contains("8000")
				&& setTexts.contains("梦想历程阶段:1") && setTexts.contains("20:00"));
	}

	@Test
	public void reportedPayAndConsumptionShowInMyIncomeReport() throws Exception {
		Activity incomes = open(MyIncomeListActivity.class);
		assertEquals(MyIncomeListActivity.class, incomes.getClass());
		incomes.findViewById(R.id.btn_title).performClick();
		Activity pay = next();
		assertEquals(ShowPayActivity.class, pay.getClass());
		pay.findViewById(R.id.btn_title).performClick(); // pay left empty: nothing is sent
		done();
		assertTrue(Host.server.rows("wages").size() == 10 && !pay.isFinishing());

		pay.findViewById(R.id.txt_showpay_area).performClick();
		pick(pay, R.id.list_nativepace_parent, 0);
		pay.findViewById(R.id.txt_showpay_industry).performClick();
		pick(pay, R.id.list_expect, 9);
		((EditText) pay.findViewById(R.id.edi_showpay)).setText("9500");
		pay.findViewById(R.id.btn_title).performClick();
		done();
		JSONObject wage = Host.server.rows("wages").get(10);
		assertEquals(9500, wage.getIntValue("income"));
		assertEquals(10, wage.getIntValue("industryId"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_show_enter).performClick();

		Activity consume = next();
		assertEquals(ShowConsumeActivity.class, consume.getClass());
		((EditText) consume.findViewById(R.id.edi_yi)).setText("300");
		((EditText) consume.findViewById(R.id.edi_shi)).setText("1200");
		((EditText) consume.findViewById(R.id.edi_zhu)).setText("2500");
		assertEquals("4000.0", ((TextView) consume.findViewById(R.id.txt_showpay_all)).getText().toString());
		consume.findViewById(R.id.btn_title).performClick();
		done();
		assertEquals(4000, Host.server.rows("consumes").get(4).getIntValue("total"));

		incomes = open(MyIncomeListActivity.class);
		ListView list = (ListView) incomes.findViewById(R.id.list_myincome);
		shadowOf(list).performItemClick(0);
		Activity report = next();
		assertEquals(MyInComeReportActivity.class, report.getClass());
		List<String> shown = Host.texts(report.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("￥ 9500元/月") && shown.contains("￥ 4000元/月")
				&& shown.contains("租房价格：2500元/月"));

		report.findViewById(R.id.txt_update_income).performClick();
		pay = next();
		EditText income = (EditText) pay.findViewById(R.id.edi_showpay);
		assertEquals("9500", income.getText().toString());
		income.setText("12000");
		pay.findViewById(R.id.btn_title).performClick();
		done();
		assertEquals(12000, Host.server.rows("wages").get(10).getIntValue("income"));
	}

	@Test
	public void categoryLeadsToArticleToRead() throws Exception {
		Activity types = open(PositionPlanTypeActivity.class);
		android.widget.GridView grid = (android.widget.GridView) types.findViewById(R.id.grid_column);
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity list = next();
		assertEquals(PositionPlanListActivity.class, list.getClass());
		shadowOf((ListView) list.findViewById(R.id.list_plantype)).performItemClick(0);
		Activity article = next();
		assertEquals(PositionPlanDetailsActivity.class, article.getClass());
		List<String> shown = Host.texts(article.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("如何写一份好简历")
				&& shown.contains("简历要简洁，突出与职位相关的经历和成果，用数字说明你做过的事。"));
	}
}
