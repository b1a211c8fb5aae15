/*
 * Tests the market activity list, its detail screen and the form for applying for a new activity.
 * Records are placed directly into the stub server's "activities" list. The list is a
 * pull-to-refresh list whose position 0 is a header, so data rows start at 1, and further pages
 * are loaded with PullUp. Taps open the detail from the intent the list started. The form tests
 * choose a type on its own screen, set times through the date-time dialog, and check the posted
 * record. They also cover the failure toast while the stub is stopped and the toasts for missing
 * fields.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.Bean.ActionTypeBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.SPUtil;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MarketActionActivityTest extends AppTest {

	/**
	 * Every test runs as the seeded user, whose company code C001 matches the records addActivity
	 * stores.
	 */
	@Before
	public void login() {
		loginAs("13800000001");
	}

	/**
	 * Stores one record per call in the form the list reads back. Times are epoch millis parsed in
	 * the default time zone, the expected cost is 5000 and the company code is C001.
	 */
	private static void addActivity(String name) throws Exception {
		JsonObject a = new JsonObject();
		a.addProperty("aActivityname", name);
		a.addProperty("typename", "展会");
		a.addProperty("aPlace", "上海国际会展中心");
		a.addProperty("aStartdatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-20 09:00").getTime());
		a.addProperty("aEnddatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-22 17:00").getTime());
		a.addProperty("aExecutor", "张三");
		a.addProperty("processContent", "布展、接待客户");
		a.addProperty("aExamine", true);
		a.addProperty("aIscondition", true);
		a.addProperty("aExpectedcost", 5000);
		a.addProperty("remark", "提前一天布展");
		a.addProperty("useracode", "C001");
		stub.add("activities", a);
	}

	/**
	 * More than one item means at least one data row has arrived besides the header, so callers
	 * can read position 1 at once.
	 */
	private static ListView listOf(Activity a) {
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.market_action_list)).getRefreshableView();
		waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
		return lv;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the row at position (the header row is 0) and opens the detail it starts. */
	private static MarketActionDetailActivity tap(Activity a, ListView lv, int position) {
		// The row's own view is passed with the click, as a real tap would pass it.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MarketActionDetailActivity.class.getName(), next.getComponent().getClassName());
		return open(MarketActionDetailActivity.class, next);
	}

	@Test
	public void listShowsActivityAndRowOpensItsDetail() throws Exception {
		addActivity("新品发布会");
		MarketActionActivity a = open(MarketActionActivity.class);
		ListView lv = listOf(a);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("2024-05-20", text(row, R.id.tv_date));
		assertEquals("上海国际会展中心", text(row, R.id.tv_address));
		assertEquals("新品发布会", text(row, R.id.tv_name));
		assertEquals("1", text(row, R.id.tv_state));
		MarketActionDetailActivity d = tap(a, lv, 1);
		assertEquals("新品发布会", text(d, R.id.et_name));
		assertEquals("展会", text(d, R.id.et_type));
		assertEquals("2024-05-20", text(d, R.id.et_date));
		assertEquals("张三", text(d, R.id.et_apply_name));
		assertEquals("布展、接待客户", text(d, R.id.et_content));
		assertEquals("已审核", text(d, R.id.et_check_state));
		assertEquals("已结束", text(d, R.id.et_action_schedule));
		assertEquals("5000.0", text(d, R.id.et_plan_money));
		assertEquals("提前一天布展", text(d, R.id.et_comment));
	}

	@Test
	public void rowOnTheSecondPageOpensThatActivity() throws Exception {
		// Twelve records, so the pull up has another page to load. The row at position 11 must
		// then open the detail of the same activity it shows.
		for (int i = 1; i <= 12; i++) {
			addActivity("分页活动" + i);
		}
		MarketActionActivity a = open(MarketActionActivity.class);
		ListView lv = listOf(a);
		PullUp.on((PullToRefreshListView) a.findViewById(R.id.market_action_list));
		waitUntil(() -> lv.getAdapter().getCount() > 11);
		String shown = text(lv.getAdapter().getView(11, null, lv), R.id.tv_name);
		assertEquals(shown, text(tap(a, lv, 11), R.id.et_name));
	}

	@Test
	public void pullUpAfterAnEmptyFirstPageShowsTheNextPage() throws Exception {
		for (int i = 1; i <= 11; i++) {
			addActivity("空页后活动" + i);
		}
		// the first page is asked for a company with no activities; the next one for the user's own
		SPUtil.setStringValue(RuntimeEnvironment.getApplication(), "useracode", "C23");
		// The list is opened while the company code is C23, so its first request returns no rows.
		MarketActionActivity a = open(MarketActionActivity.class);
		// Logging in again after the screen has opened changes the kept code that the pull up then
		// sends.
		loginAs("13800000001");
		PullUp.on((PullToRefreshListView) a.findViewById(R.id.market_action_list));
		// listOf waits only after the pull up, because the first page left the list with just its
		// header.
		ListView lv = listOf(a);
		assertEquals(shownName(lv, 1), text(tap(a, lv, 1), R.id.et_name));
	}

	@Test
	public void failedPullUpSaysSoAndTheNextPullLoadsThatPage() throws Exception {
		for (int i = 1; i <= 12; i++) {
			addActivity("重试活动" + i);
		}
		MarketActionActivity a = open(MarketActionActivity.class);
		ListView lv = listOf(a);
		PullToRefreshListView pfv = (PullToRefreshListView) a.findViewById(R.id.market_action_list);
		// Stopping the stub makes the pull up fail. The finally restarts it even if the wait
		// throws, so later tests still have a server.
		stub.stop();
		try {
			PullUp.on(pfv);
			waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			stub.start();
		}
		// The next pull must load the page that failed rather than skip past it, so position 11
		// shows the record that page holds.
		PullUp.on(pfv);
		waitUntil(() -> lv.getAdapter().getCount() > 11);
		assertEquals("重试活动2", shownName(lv, 11));
	}

	private static String shownName(ListView lv, int position) {
		return text(lv.getAdapter().getView(position, null, lv), R.id.tv_name);
	}

	/**
	 * Taps a time field, sets date and time in the dialog it opens, confirms, then idles the main
	 * looper so the field's text is written. Month is zero-based as in DatePicker: 9 stands for
	 * October, which is why the field reads 10月.
	 */
	private static void pick(Activity a, int field, int year, int month, int day, int hour, int minute) {
		click(a, field);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) d.findViewById(R.id.datepicker)).updateDate(year, month, day);
		((TimePicker) d.findViewById(R.id.timePicker1)).setHour(hour);
		((TimePicker) d.findViewById(R.id.timePicker1)).setMinute(minute);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void applyPostsActivityAndTheListHoldsIt() throws Exception {
		AddMarketActionActivity a = open(AddMarketActionActivity.class);
		((EditText) a.findViewById(R.id.et_name)).setText("秋季客户答谢会");
		click(a, R.id.iv_type);
		Intent typeIntent = shadowOf(a).getNextStartedActivity();
		MarketActionTypeActivity t = open(MarketActionTypeActivity.class, typeIntent);
		ListView types = (ListView) t.findViewById(R.id.lv_state);
		waitUntil(() -> types.getAdapter() != null);
		// Position 1 of the type list is 研讨会. The type screen's result intent is then handed to
		// the form as its activity result.
		types.performItemClick(null, 1, 1);
		shadowOf(a).receiveResult(typeIntent, Activity.RESULT_OK, shadowOf(t).getResultIntent());
		assertEquals("研讨会", text(a, R.id.et_type));
		((EditText) a.findViewById(R.id.et_addr)).setText("杭州西湖宾馆");
		pick(a, R.id.et_start_time, 2016, 9, 15, 9, 30);
		pick(a, R.id.et_end_time, 2016, 9, 15, 17, 0);
		assertEquals("2016年10月15日 17:00", text(a, R.id.et_end_time));
		((EditText) a.findViewById(R.id.et_content)).setText("答谢老客户");
		((EditText) a.findViewById(R.id.et_money)).setText("3000");
		((EditText) a.findViewById(R.id.et_shouru)).setText("20000");
		click(a, R.id.tv_right_title);
		waitUntil(a::isFinishing);
		assertEquals("添加活动成功!", ShadowToast.getTextOfLatestToast());
		JsonObject s = stub.find("activities", "aActivityname", "秋季客户答谢会");
		assertEquals("研讨会", s.get("typename").getAsString());
		// The posted start time is the epoch millis of 2016-10-15 09:30 in the default zone, the
		// time chosen in the dialog. groupid and usercode come from the login.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2016-10-15 09:30").getTime(), s.get("aStartdatetime").getAsLong());
		assertEquals("G01", s.get("groupid").getAsString());
		assertEquals("U001", s.get("usercode").getAsString());
		assertEquals(3000, s.get("aExpectedcost").getAsInt());
		Intent next = shadowOf(a).getNextStartedActivity();
		// After finishing, the form starts the list, which must show the new activity at position
		// 1 with its start date.
		ListView lv = listOf(open(MarketActionActivity.class, next));
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("秋季客户答谢会", text(row, R.id.tv_name));
		assertEquals("2016-10-15", text(row, R.id.tv_date));
	}

	@Test
	public void applyWithNoServerSaysItFailedAndKeepsTheForm() throws Exception {
		AddMarketActionActivity a = open(AddMarketActionActivity.class);
		click(a, R.id.iv_type);
		// The type is built from JSON with Gson and delivered as the stateBean extra, skipping the
		// type screen.
		ActionTypeBean.ActionType type = new Gson().fromJson("{typecode:'1',typename:'展会'}", ActionTypeBean.ActionType.class);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("stateBean", type));
		((EditText) a.findViewById(R.id.et_name)).setText("断网活动");
		((EditText) a.findViewById(R.id.et_addr)).setText("杭州西湖宾馆");
		((EditText) a.findViewById(R.id.et_start_time)).setText("2016年10月15日 09:30");
		((EditText) a.findViewById(R.id.et_end_time)).setText("2016年10月15日 17:00");
		((EditText) a.findViewById(R.id.et_content)).setText("答谢老客户");
		stub.stop();
		try {
			click(a, R.id.tv_right_title);
			waitUntil(() -> "添加活动失败!".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			stub.start();
		}
		// The failed post leaves the form open with its text intact.
		assertFalse(a.isFinishing());
		assertEquals("断网活动", text(a, R.id.et_name));
	}

	@Test
	public void emptyRequiredFieldsToastAndPostNothing() {
		// The record count taken here is compared after both refused taps, proving neither one
		// posted.
		int before = stub.list("activities").size();
		AddMarketActionActivity a = open(AddMarketActionActivity.class);
		click(a, R.id.tv_right_title);
		// The checks run in order: the name first, then the type, each with its own toast.
		assertEquals("请填写活动名称!", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_name)).setText("无类型活动");
		click(a, R.id.tv_right_title);
		assertEquals("请选择活动类型!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(before, stub.list("activities").size());
	}
}
