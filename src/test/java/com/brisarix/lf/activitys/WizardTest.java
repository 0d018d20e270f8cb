/*
 * Robolectric tests that drive the salary wizard and its report screens. Expected incomes are
 * computed from the rows Host.server holds, so they are not written into the test. The wizard
 * helper runs the full WelcomeActivity flow and returns the report it opens, and several tests
 * start from that. The click and pick helpers call Host.settle() after each action, before the
 * next step or assertion runs.
 */
package com.brisarix.lf.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brisarix.lf.Host.until;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brisarix.lf.Host;
import com.brisarix.lf.R;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test starts from its own Host.serve() call.
		Host.serve();
	}

	private static void click(View v) throws Exception {
		// performClick returns true only when a click listener ran, so a view with no listener
		// fails the test here rather than at a later assertion.
		assertTrue(v.performClick());
		Host.settle();
	}

	private static void pick(View list, int position) throws Exception {
		((AdapterView<?>) list).performItemClick(null, position, position);
		Host.settle();
	}

	/** Average income of the server's stored wages that pass the filter. */
	private static int average(Predicate<JSONObject> filter) {
		List<JSONObject> l = Host.server.rows("wages");
		// Keeps only the rows the filter accepts, by removing every row it rejects.
		l.removeIf(filter.negate());
		// The mean is cut to an int. For example, incomes 9000 and 10001 give 9500.5 and then
		// 9500. getAsDouble throws when no row is left, so each filter must match at least one
		// stored wage.
		return (int) l.stream().mapToInt(w -> w.getIntValue("income")).average().getAsDouble();
	}

	/** Pay 10000, the first hot area, industry 10, the first profession offered, 本科, 3-5年; returns the report. */
	private static Activity wizard(Intent intent) throws Exception {
		WelcomeActivity w = Host.open(WelcomeActivity.class, intent);
		// Waits for the activity to reach step 1 before the first click, so the click lands on a
		// ready screen.
		until(() -> w.currentStep == 1);
		click(w.findViewById(R.id.btn_welcome_lookreport));
		Host.type(w, R.id.edi_wc_basepay_writ, "10000");
		click(w.findViewById(R.id.img_welcome_next));
		// The area grid is filled after the activity opens, so the wait holds off picking until at
		// least one area is there.
		until(() -> !w.areas.isEmpty());
		pick(w.findViewById(R.id.edi_wc_location_grid), 0);
		click(w.findViewById(R.id.img_welcome_next));
		assertEquals(1, w.industries.size()); // only 计算机 pays 10000 in 海淀区
		int it = 0;
		// Looks for the position of industry id 10. If that id is missing, get runs past the end
		// and throws IndexOutOfBoundsException.
		while (w.industries.get(it).getIndustryId() != 10) {
			it++;
		}
		pick(w.findViewById(R.id.edi_wc_except_grid), it);
		click(w.findViewById(R.id.img_welcome_next));
		Host.pick(w, R.id.edi_wc_position_writ, R.id.list_expect, 0);
		click(w.findViewById(R.id.edi_wc_education_writ));
		// Index 4 of the education dialog is the 本科 the helper promises. The saved dream later
		// shows degree 5, the same id the education picker test expects for index 4.
		pick(ShadowDialog.getLatestDialog().findViewById(R.id.list_common_data), 4);
		click(w.findViewById(R.id.edi_wc_workyear_writ));
		// Index 2 of the work-year dialog is 3-5年, which the saved dream records as workYears 3.
		pick(ShadowDialog.getLatestDialog().findViewById(R.id.list_common_data), 2);
		click(w.findViewById(R.id.img_welcome_next));
		// Returns the activity started by the last next click.
		return Host.next();
	}

	@Test
	public void wizardOpensReportComputedFromStoredWages() throws Exception {
		Activity r = wizard(new Intent());
		List<String> texts = Host.texts(r);
		// The filter matches the wizard's choices: the first area (id 1), industry 10, the first
		// profession and 3-5年 (3).
		int profile = average(w -> w.getIntValue("areaId") == 1 && w.getIntValue("industryId") == 10
				&& w.getString("position").equals("Java工程师") && w.getIntValue("workYears") == 3);
		assertTrue(texts.contains("3-5年 · 本科"));
		assertTrue(texts.contains("海淀区 · Java工程师 · 3-5年 · 的工资水平"));
		assertTrue(texts.contains("￥ " + profile + "元/月"));
		// The real-income field shows the average for the area alone, with no industry, position
		// or year filter.
		assertEquals(String.valueOf(average(w -> w.getIntValue("areaId") == 1)),
				((TextView) r.findViewById(R.id.txt_real_income)).getText().toString());
		assertEquals("10000", ((TextView) r.findViewById(R.id.txt_hope_income)).getText().toString());
		// back asks whether to subscribe, and the report stays under the question
		r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Sends both the down and up events, so the activity handles back as a full key press.
		r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back does not close the report; it leaves it open under a dialog that holds the
		// subscribe button.
		assertFalse(r.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_addattention).isShown());
	}

	@Test
	public void lookedDreamWithAnUnchosenItemShowsItsReport() throws Exception {
		Activity r = Host.open(Position_Report2Activity.class, new Intent().putExtra("isLook", true)
				.putExtra("dreamOrder", "214").putExtra("areaId", 1).putExtra("location", "海淀区")
				.putExtra("basepay", "10000").putExtra("position", "Java工程师"));
		assertTrue(Host.texts(r).contains("海淀区 · 消费水平"));
	}

	@Test
	public void reportWithoutWageDataShowsPromptAndConsumption() throws Exception {
		Activity r = Host.open(Position_Report2Activity.class, new Intent().putExtra("isLook", true)
				.putExtra("dreamOrder", "1234").putExtra("areaId", 2).putExtra("industry", 7)
				.putExtra("location", "朝阳区").putExtra("basepay", "6000").putExtra("except", "金融/会计/银行保险")
				.putExtra("position", "客户经理").putExtra("workYear", "3-5年").putExtra("workYearId", 3));
		List<String> texts = Host.texts(r);
		// The list of texts is the failure message, so a failure prints everything the screen
		// showed.
		assertTrue(texts.toString(), texts.contains("暂无该职位的工资数据") && texts.contains("我要爆工资"));
		assertTrue(texts.contains("朝阳区 · 消费水平") && texts.contains("租房价格：4000元/月"));
		// With no wage data, the real-income field is hidden.
		assertFalse(r.findViewById(R.id.txt_real_income).isShown());
	}

	@Test
	public void emptyPayStaysOnPayStep() throws Exception {
		WelcomeActivity w = Host.open(WelcomeActivity.class, new Intent());
		until(() -> w.currentStep == 1);
		click(w.findViewById(R.id.btn_welcome_lookreport));
		click(w.findViewById(R.id.img_welcome_next));
		// Next with an empty pay field leaves the wizard on step 2 and shows a toast instead.
		assertEquals(2, w.currentStep);
		assertEquals("请填写期望薪资", Host.toast());
	}

	@Test
	public void subscribeLoggedOutLogsInThenSavesDream() throws Exception {
		// Registers the account first, so the login the subscribe flow leads to can succeed.
		Host.post("account_register", "username=13800000000&password=pw");
		Activity r = wizard(new Intent());
		click(r.findViewById(R.id.btn_subscribe_job));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
		Activity login = Host.next();
		assertEquals(LoginActivity.class, login.getClass());
		Host.type(login, R.id.edi_userName, "13800000000");
		Host.type(login, R.id.edi_pwd, "pw");
		click(login.findViewById(R.id.btn_login));
		// The dream is saved after login, so the test waits for the first row in dreams.
		until(() -> !Host.server.rows("dreams").isEmpty());
		JSONObject dream = Host.server.rows("dreams").get(0);
		// Puts six fields in one array, so one failure shows them all: area 1, industry 10, salary
		// 10000 from the pay typed in, degree 5, workYears 3 and pushTime 20.
		assertEquals("[1, 10, 10000, 5, 3, 20]", java.util.Arrays.toString(new int[] { dream.getIntValue("areaId"),
				dream.getIntValue("industryId"), dream.getIntValue("salary"), dream.getIntValue("degree"),
				dream.getIntValue("workYears"), dream.getIntValue("pushTime") }));
		assertEquals("Java工程师", dream.getString("keyWord"));
	}

	@Test
	public void seeJobsOpensMainScreenWithTheDreamsJobs() throws Exception {
		Activity r = wizard(new Intent());
		click(r.findViewById(R.id.btn_look_job));
		Activity main = Host.next();
		assertEquals(FragmentChangeActivity.class, main.getClass());
		android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.list_main_job);
		assertTrue(list.getAdapter().getCount() > 1);
		// Starts at 1, so item 0 of the adapter is not checked for the job name.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			assertEquals("Java工程师", ((com.brisarix.lf.entity.JobInfo) list.getAdapter().getItem(i)).getJobName());
		}
	}

	@Test
	public void resetModeLeadsToJobList() throws Exception {
		Activity r = wizard(new Intent().putExtra("isreset", true));
		click(r.findViewById(R.id.btn_look_job));
		// In reset mode, look-job opens the job list instead of the main screen. Its title joins
		// pay, area, industry and position.
		Reset_resultListActivity list = (Reset_resultListActivity) Host.next();
		assertEquals("￥10000 · 海淀区 · 计算机/通信/互联网/电子 · Java工程师",
				((TextView) list.findViewById(R.id.txt_title)).getText().toString());
		assertTrue(list.jobs.size() > 0);
		for (int i = 0; i < list.jobs.size(); i++) {
			assertEquals("Java工程师", list.jobs.get(i).getJobName());
		}
	}

	@Test
	public void areaReportFillsItsBlocks() throws Exception {
		Activity r = Host.open(Position_ReportActivity.class, new Intent().putExtra("isLook", true)
				.putExtra("dreamOrder", "2134").putExtra("areaId", 1).putExtra("industry", 10)
				.putExtra("choice_count", 4).putExtra("location", "海淀区").putExtra("basepay", "10000"));
		List<String> texts = Host.texts(r);
		assertTrue(texts.contains("我想工作的地方:海淀区"));
		// The area report's average filters by area and industry, unlike the wizard report's real
		// income, which filters by area only.
		assertTrue(texts.contains("平均收入：" + average(w -> w.getIntValue("areaId") == 1
				&& w.getIntValue("industryId") == 10) + "元/月"));
		assertTrue(texts.contains("租房价格：3500元/月"));
		assertTrue(texts.contains("平均消费：6200元/月"));
		assertTrue(texts.contains("平均用时：50分钟/天"));
	}

	@Test
	public void priceTapBeforeTheReportArrivesIsIgnored() throws Exception {
		// Changes the static base URL for this test. No request gets an answer, so the report data
		// never arrives before the tap.
		com.brisarix.lf.util.AppUtils.baseUrl = "http://127.0.0.1:1"; // nothing answers
		Activity r = Host.open(Position_ReportActivity.class, new Intent().putExtra("isLook", true)
				.putExtra("dreamOrder", "2134").putExtra("areaId", 1).putExtra("location", "海淀区"));
		r.findViewById(R.id.img_price_normal).performClick();
		// The tap on the price image must leave the activity open while its data is missing.
		assertFalse(r.isFinishing());
	}

	@Test
	public void eduPickerReturnsChoice() throws Exception {
		Activity p = Host.open(Position_EduOrWorkYearActivity.class, new Intent().putExtra("isEducation", true));
		pick(p.findViewById(R.id.list_eduorworkyear), 4);
		// The picker returns result code 2008 and finishes with both the label and its id.
		assertEquals(2008, shadowOf(p).getResultCode());
		assertEquals("本科", shadowOf(p).getResultIntent().getStringExtra("education"));
		assertEquals(5, shadowOf(p).getResultIntent().getIntExtra("educationId", 0));
	}
}
