/*
 * Robolectric tests of the dream, income-report and career-article screens, each reached from a
 * shell started in setUp with a saved login. Helpers click a left-menu entry and take the screen
 * it opens, click a view in the first dream row, and open the first income report. The dreams
 * helper seeds a dream and one collected job through Host.post before it opens the list. Tests
 * fill the screens with pick and type, save with the title button, then check the rows stored on
 * the server and the texts shown afterwards.
 */
package com.brisarix.lf.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brisarix.lf.Host.pick;
import static com.brisarix.lf.Host.texts;
import static com.brisarix.lf.Host.type;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisarix.lf.Host;
import com.brisarix.lf.R;
import com.brisarix.lf.util.AppUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My dreams and their push settings, my income reports, career articles. */
@RunWith(RobolectricTestRunner.class)
public class DreamTest {

	/**
	 * Shell from setUp, whose left-menu entries the menu helper clicks.
	 */
	private Activity shell;

	/** Starts the app onboarded with a saved login, so the shell logs in by itself. */
	@Before
	public void setUp() throws Exception {
		Host.serve();
		shell = Host.startOnboarded("13800000001");
	}

	private Activity menu(int entry) throws Exception {
		shell.findViewById(entry).performClick();
		return Host.next();
	}

	private static void click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		// Settles after the click so the replies it triggers are handled before the test checks
		// them.
		Host.settle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Adds a dream (海淀区, 计算机, ￥8000, Java) with one collected job, then opens My dreams. */
	private Activity dreams() throws Exception {
		int account = AppUtils.currentUser.getUser().getAccountId();
		// The dreamId from the add reply ties the collected job to this dream.
		int dreamId = JSON.parseObject(Host.post("dream_add", "accountId=" + account
				+ "&areaId=1&industryId=10&salary=8000&keyWord=Java&dreamOrder=1234")).getIntValue("dreamId");
		Host.post("collect_add", "accountId=" + account + "&jobLink=http://jobs.example.com/job/1001&jobName=Java工程师"
				+ "&dreamId=" + dreamId);
		return menu(R.id.btn_menuleft_postiondream);
	}

	/** Clicks a view of the first dream row and opens the screen it asks for. */
	private static Activity row(Activity a, int id) throws Exception {
		AbsListView list = (AbsListView) a.findViewById(R.id.list_positiondream);
		// populateItems lays out the rows so that getChildAt(0) exists.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(id).performClick();
		return Host.next();
	}

	/** Opens the report of the first of My incomes. */
	private Activity income() throws Exception {
		// Opens the report menu entry and clicks its first income.
		shadowOf((ListView) menu(R.id.btn_menuleft_report).findViewById(R.id.list_myincome)).performItemClick(0);
		return Host.next();
	}

	@Test
	public void pushHourChangedAndSwitchedOffIsStoredAndShownAgain() throws Exception {
		Activity set = row(dreams(), R.id.img_push_set);
		// The push screen opens at stage 1 and 20:00 and shows the dream's area, pay and keyword.
		assertTrue(texts(set).toString(), texts(set).containsAll(List.of("梦想历程阶段:1", "20:00", "海淀区", "8000", "Java")));
		ToggleButton toggle = (ToggleButton) set.findViewById(R.id.cbox_set_push);
		assertTrue(toggle.isChecked());
		// Picking index 9 of the hour list gives 09:00.
		pick(set, R.id.layout_push_time, R.id.list_push_time, 9);
		assertEquals("09:00", text(set, R.id.txt_pushtime));
		toggle.performClick();
		click(set, R.id.btn_push);
		assertTrue(set.isFinishing());
		JSONObject stored = Host.server.rows("dreams").get(0);
		// Toggled off and saved, the stored dream holds pushTime 9 and isEnabled 2, so 2 is the
		// stored value for off.
		assertEquals("9 2", stored.get("pushTime") + " " + stored.get("isEnabled"));

		set = row(menu(R.id.btn_menuleft_postiondream), R.id.img_push_set);
		assertFalse(((ToggleButton) set.findViewById(R.id.cbox_set_push)).isChecked());
		// Reopened from the menu, the screen shows the switch off and 9:00, without the leading
		// zero the picker showed.
		assertEquals("9:00", text(set, R.id.txt_pushtime));
	}

	@Test
	public void eachRowActionOpensItsScreenWithTheDream() throws Exception {
		Activity list = dreams();
		// Each action of the first row: collections show the collected job, the report names its
		// area, and the info area opens results with the dream's summary line.
		Activity screen = row(list, R.id.txt_collect);
		assertTrue(screen instanceof MyCollectActivity && texts(screen).contains("Java工程师"));
		screen = row(list, R.id.txt_enter_report);
		assertTrue(screen instanceof Position_Report2Activity && texts(screen).toString().contains("海淀区"));
		screen = row(list, R.id.layout_dream_info);
		assertTrue(screen instanceof QuickSearchListActivity && texts(screen).contains("Java/海淀区/计算机/通信/互联网/电子/￥8000"));
	}

	@Test
	public void recycledRowOpensTheCollectionsOfItsDream() throws Exception {
		// A second dream with no collected job.
		Host.post("dream_add", "accountId=" + AppUtils.currentUser.getUser().getAccountId()
				+ "&areaId=2&industryId=7&salary=6000&keyWord=会计&dreamOrder=1234");
		AbsListView list = (AbsListView) dreams().findViewById(R.id.list_positiondream);
		// List order is not assumed: none is the index of the row that shows 未收藏职位.
		int none = "未收藏职位".equals(((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_collect)).getText().toString()) ? 0 : 1;
		// Builds the other row by recycling the no-collection row's view, for example getView(1,
		// view of row 0) when none is 0; the recycled collect view must be enabled again and must
		// open the collections.
		View collect = list.getAdapter().getView(1 - none, list.getAdapter().getView(none, null, list), list)
				.findViewById(R.id.txt_collect);
		assertTrue(collect.isEnabled()); // a disabled view ignores the tap
		collect.performClick();
		assertTrue(Host.next() instanceof MyCollectActivity);
	}

	@Test
	public void buyingAloneCountsAsConsumption() throws Exception {
		// Consumption for 海淀区 with only the buy field filled in.
		Activity consume = Host.open(ShowConsumeActivity.class, new android.content.Intent().putExtra("areaId", 1)
				.putExtra("area", "海淀区"));
		type(consume, R.id.edi_buy, "3000");
		// Buy alone gives a total of 3000.0.
		assertEquals("3000.0", text(consume, R.id.txt_showpay_all));
		click(consume, R.id.btn_title);
		List<JSONObject> stored = Host.server.rows("consumes");
		// The last stored consumption's third item (index 2) must hold 3000 as minor.
		assertEquals(3000, stored.get(stored.size() - 1).getJSONArray("consumeItem").getJSONObject(2).getIntValue("minor"));
	}

	@Test
	public void reportedPayAndConsumptionShowInMyIncomeReport() throws Exception {
		// The report screen's title button opens the pay form.
		menu(R.id.btn_menuleft_report).findViewById(R.id.btn_title).performClick();
		Activity pay = Host.next();
		click(pay, R.id.btn_title); // pay left empty: nothing is sent
		// The server holds ten wage rows before any report; saving with pay empty adds none and
		// leaves the form open.
		assertTrue(Host.server.rows("wages").size() == 10 && !pay.isFinishing());
		pick(pay, R.id.txt_showpay_area, R.id.list_nativepace_parent, 0);
		pick(pay, R.id.txt_showpay_industry, R.id.list_expect, 9);
		pay.findViewById(R.id.txt_showpay_workyear).performClick();
		// Work years are picked from a dialog list at index 2, which the report later shows as
		// 3-5年.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_common_data)).performItemClick(2);
		type(pay, R.id.edi_showpay, "9500");
		click(pay, R.id.btn_title);
		// Confirming the dialog that follows the save opens the consumption form.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_show_enter).performClick();

		ShowConsumeActivity consume = (ShowConsumeActivity) Host.next();
		type(consume, R.id.edi_yi, "300");
		type(consume, R.id.edi_shi, "1200");
		type(consume, R.id.edi_zhu, "2500");
		// 300 + 1200 + 2500 = 4000.
		assertEquals("4000.0", text(consume, R.id.txt_showpay_all));
		consume.findViewById(R.id.edi_time).performClick();
		consume.timeSelectView.performClick(); // the duration wheel as it opens: 30 minutes
		click(consume, R.id.btn_title);

		Activity report = income();
		// Pay 9500 minus consumption 4000 leaves 5500 a month; rent 2500 and 30 minutes appear as
		// entered.
		assertTrue(texts(report).toString(), texts(report).containsAll(List.of("我的 · 海淀区 ·  · 3-5年 · 计算机/通信/互联网/电子 实际收入",
				"￥ 9500元/月", "￥ 4000元/月", "租房价格：2500元/月", "交通用时：30分钟/天", "投：每月可结余5500元", "超越了33%的人")));
		// each bar shows the share written beside it
		for (int[] ids : new int[][] { { R.id.txt_same_position, R.id.pbar_same_position },
				{ R.id.txt_same_area, R.id.pbar_same_area } }) {
			// The digits of each share text must equal its bar's progress, so a text reading 33%
			// gives 33.
			assertEquals(text(report, ids[0]).replaceAll("\\D", ""),
					String.valueOf(((ProgressBar) report.findViewById(ids[1])).getProgress()));
		}
	}

	@Test
	public void reportedPayAndConsumptionAreEdited() throws Exception {
		int account = AppUtils.currentUser.getUser().getAccountId();
		Host.post("wage_add", "accountId=" + account + "&areaId=1&industryId=10&workYears=3&income=9500");
		// Seeds a consumption with items 1 to 3 as major amounts, item 4 as 30 minutes and item 5
		// empty.
		Host.post("consume_add", "accountId=" + account + "&areaId=1&lstItem={\"consumeItem\":[{\"catagoryCode\":1,"
				+ "\"major\":300},{\"catagoryCode\":2,\"major\":1200},{\"catagoryCode\":3,\"major\":2500},"
				+ "{\"catagoryCode\":4,\"minor\":30},{\"catagoryCode\":5}]}");
		Activity report = income();
		report.findViewById(R.id.txt_update_pay).performClick();
		ShowConsumeActivity consume = (ShowConsumeActivity) Host.next();
		// Editing starts from the stored total, 300 + 1200 + 2500 = 4000.
		assertEquals("4000.0", text(consume, R.id.txt_showpay_all));
		type(consume, R.id.edi_shi, "1500");
		click(consume, R.id.btn_title);
		// Raising 1200 to 1500 adds 300, so the row at index 4 must hold a total of 4300.
		assertEquals(4300, Host.server.rows("consumes").get(4).getIntValue("total"));

		report.findViewById(R.id.txt_update_income).performClick();
		Activity pay = Host.next();
		assertEquals("9500", text(pay, R.id.edi_showpay));
		type(pay, R.id.edi_showpay, "12000");
		click(pay, R.id.btn_title);
		// The wage row at index 10 must now hold 12000.
		assertEquals(12000, Host.server.rows("wages").get(10).getIntValue("income"));
	}

	@Test
	public void categoryLeadsToArticleToRead() throws Exception {
		AbsListView grid = (AbsListView) menu(R.id.btn_menuleft_postionplan).findViewById(R.id.grid_column);
		// populateItems lays out the grid so that its first child can be clicked as position 0.
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity list = Host.next();
		shadowOf((ListView) list.findViewById(R.id.list_plantype)).performItemClick(0);
		// The first category's first article must show its title and its text.
		assertTrue(texts(Host.next()).containsAll(List.of("如何写一份好简历", "简历要简洁，突出与职位相关的经历和成果，用数字说明你做过的事。")));
	}
}
