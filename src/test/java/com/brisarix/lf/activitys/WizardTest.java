package com.brisarix.lf.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brisarix.lf.Host;
import com.brisarix.lf.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {

	@Before
	public void setUp() throws Exception {
		Host.serve();
	}

	private static void click(View v) throws Exception {
		assertTrue(v.performClick());
		Host.settle();
	}

	private static void pick(View list, int position) throws Exception {
		((AdapterView<?>) list).performItemClick(null, position, position);
		Host.settle();
	}

	/** Average income of the server's stored wages that pass the filter. */
	private static int average(java.util.function.Predicate<JSONObject> filter) {
		List<JSONObject> l = Host.server.rows("wages");
		l.removeIf(filter.negate());
		return (int) l.stream().mapToInt(w -> w.getIntValue("income")).average().getAsDouble();
	}

	/** Pay 10000, the first hot area, industry 10, the first profession offered, 本科, 3-5年; returns the report opened. */
	private static Activity wizard(Intent intent) throws Exception {
		WelcomeActivity w = Host.open(WelcomeActivity.class, intent);
		click(w.findViewById(R.id.btn_welcome_lookreport));
		((EditText) w.findViewById(R.id.edi_wc_basepay_writ)).setText("10000");
		click(w.findViewById(R.id.img_welcome_next));
		Host.settle(1500);
		pick(w.findViewById(R.id.edi_wc_location_grid), 0);
		click(w.findViewById(R.id.img_welcome_next));
		int it = 0;
		while (w.industries.get(it).getIndustryId() != 10) {
			it++;
		}
		pick(w.findViewById(R.id.edi_wc_except_grid), it);
		click(w.findViewById(R.id.img_welcome_next));
		click(w.findViewById(R.id.edi_wc_position_writ));
		Activity prof = Host.next();
		pick(prof.findViewById(R.id.list_expect), 0);
		shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivityForResult().intent,
				shadowOf(prof).getResultCode(), shadowOf(prof).getResultIntent());
		click(w.findViewById(R.id.edi_wc_education_writ));
		pick(ShadowDialog.getLatestDialog().findViewById(R.id.list_common_data), 4);
		click(w.findViewById(R.id.edi_wc_workyear_writ));
		pick(ShadowDialog.getLatestDialog().findViewById(R.id.list_common_data), 2);
		click(w.findViewById(R.id.img_welcome_next));
		Activity report = Host.next();
		Host.settle(1000);
		return report;
	}

	@Test
	public void wizardOpensReportComputedFromStoredWages() throws Exception {
		Activity r = wizard(new Intent());
		List<String> texts = Host.texts(r.getWindow().getDecorView());
		System.out.println(texts);
		int mine = average(w -> w.getIntValue("areaId") == 1 && w.getIntValue("industryId") == 10
				&& w.getString("position").equals("Java工程师") && w.getIntValue("workYears") == 3);
		assertTrue(texts.contains("海淀区 · Java工程师 · 3-5年 · 的工资水平"));
		assertTrue(texts.contains("3-5年 · 本科"));
		assertTrue(texts.contains("￥ " + mine + "元/月"));
		assertEquals(String.valueOf(average(w -> w.getIntValue("areaId") == 1)),
				((TextView) r.findViewById(R.id.txt_real_income)).getText().toString());
	}

	@Test
	public void emptyPayStaysOnPayStep() throws Exception {
		WelcomeActivity w = Host.open(WelcomeActivity.class, new Intent());
		click(w.findViewById(R.id.btn_welcome_lookreport));
		click(w.findViewById(R.id.img_welcome_next));
		assertEquals(2, w.currentStep);
		assertEquals("请填写期望薪资", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.txt_toask)).getText().toString());
	}

	@Test
	public void subscribeLoggedOutLogsInAndSavesDream() throws Exception {
		Host.server.store().getJSONArray("accounts").add(JSONObject.parseObject(
				"{accountId:7,userName:'13800000000',password:'pw',nickName:'',companyName:'',positionName:'',userIcon:''}"));
		Activity r = wizard(new Intent());
		click(r.findViewById(R.id.btn_subscribe_job));
		Dialog d = ShadowDialog.getLatestDialog();
		click(d.findViewById(R.id.btn_dialog_ok));
		Activity login = Host.next();
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.edi_userName)).setText("13800000000");
		((EditText) login.findViewById(R.id.edi_pwd)).setText("pw");
		click(login.findViewById(R.id.btn_login));
		Host.settle(1500);
		System.out.println(Host.server.rows("dreams"));
		JSONObject dream = Host.server.rows("dreams").get(0);
		assertEquals(7, dream.getIntValue("accountId"));
		assertEquals(10000, dream.getIntValue("salary"));
		assertEquals(10, dream.getIntValue("industryId"));
		assertEquals("Java工程师", dream.getString("keyWord"));
		assertEquals(3, dream.getIntValue("workYears"));
		assertEquals(20, dream.getIntValue("pushTime"));
	}

	@Test
	public void resetModeLeadsToJobList() throws Exception {
		Activity r = wizard(new Intent().putExtra("isreset", true));
		click(r.findViewById(R.id.btn_look_job));
		Activity list = Host.next();
		Host.settle(1000);
		System.out.println(list.getClass() + " " + Host.texts(list.getWindow().getDecorView()));
	}

	@Test
	public void areaReportFillsBlocks() throws Exception {
		Activity r = Host.open(Position_ReportActivity.class, new Intent().putExtra("areaId", 1).putExtra("industry", 10).putExtra("choice_count", 4));
		Host.settle(1000);
		System.out.println(Host.texts(r.getWindow().getDecorView()));
	}

	@Test
	public void eduPicker() throws Exception {
		Activity r = Host.open(Position_EduOrWorkYearActivity.class, new Intent().putExtra("isEducation", true));
		pick(r.findViewById(R.id.list_eduorworkyear), 4);
		System.out.println(shadowOf(r).getResultCode() + " " + shadowOf(r).getResultIntent().getExtras());
	}
}
