/*
 * Covers the approval screens. frame logs in, opens the attendance hub and follows its grid to
 * ApplyFrameActivity for one kind of application, whose tabs are hosted child activities. rows
 * waits for a tab's list to fill, cell renders one row to read a field, and pullDown fakes a drag
 * that requests the next page. New applications go through the frame's add icon into
 * ApplyDetailActivity, whose pickers sit in a PopupWindow read through popup. Results are checked
 * against stub, which the tests both seed and read, so new records are taken from the end of its
 * list rather than from a fixed index.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ApplyTest extends AppTest {

	/**
	 * Read from the application so the same call works whichever activity or hosted tab started
	 * the intent.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The approval frame of one kind, opened from the attendance hub's grid. */
	private static ApplyFrameActivity frame(int kind) {
		loginAs("13800000001");
		MyCheckActivity hub = open(MyCheckActivity.class);
		((GridView) hub.findViewById(R.id.gridview)).performItemClick(null, kind, kind);
		return open(ApplyFrameActivity.class, next());
	}

	/** The rows (header excluded) of one tab once its first page has arrived: "home" 全部, "news" 未审, "contacts" 已审. */
	private static ListView rows(ApplyFrameActivity f, String tab, int count) {
		// Each tab is a hosted activity found by its tag in the frame's LocalActivityManager; the
		// pull-to-refresh wrapper holds the real ListView.
		ListView list = ((PullToRefreshListView) f.getLocalActivityManager().getActivity(tab).findViewById(R.id.apply_list)).getRefreshableView();
		// The adapter counts a header row, so count data rows means count + 1 items; loading is
		// asynchronous, hence the wait.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1);
		return list;
	}

	private static String cell(ListView list, int row, int id) {
		// Data row 0 is adapter position 1, after the header.
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(id)).getText().toString();
	}

	private static void pullDown(View v) {
		// Down at y 50 and up at y 300 is a 250-pixel downward drag, which the tests show is
		// enough to request another page; all three events share one timestamp.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 300, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 300, 0));
	}

	private static ViewGroup popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Returns null unless the latest popup is still showing, so waits can poll it until a
		// picker appears.
		return p != null && p.isShowing() ? (ViewGroup) p.getContentView() : null;
	}

	private static ApplyDetailActivity newApplication(int kind, String reason) {
		ApplyFrameActivity f = frame(kind);
		// The top-bar history icon opens a blank detail for adding an application of the frame's
		// kind.
		click(f, R.id.top_img_history);
		ApplyDetailActivity d = open(ApplyDetailActivity.class, next());
		((EditText) d.findViewById(R.id.apply_content_et)).setText(reason);
		return d;
	}

	/** The detail shows the rows of the row's kind (a trip's places), whatever the row index. */
	@Test
	public void reviewedTabListsTheTripAndItsRowOpensTheTripDetailReadOnly() {
		ApplyFrameActivity f = frame(3);
		assertEquals("出差申请", text(f, R.id.top_bar_name));
		click(f, R.id.go_review_ll);
		ListView list = rows(f, "contacts", 1);
		assertEquals("出差申请", cell(list, 0, R.id.apply_type_tv));
		assertEquals("张三", cell(list, 0, R.id.apply_name_tv));
		assertEquals("上海客户回访", cell(list, 0, R.id.apply_action_tv));
		assertEquals("2024-05-20 08:00", cell(list, 0, R.id.apply_time_tv));
		// apple_no_img is visible on this reviewed row; on the unreviewed row in the leave test it
		// is hidden.
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.apple_no_img).getVisibility());
		// Position 1 is the first data row; the detail it opens is read-only, hiding the type and
		// submit controls and showing the from and to places.
		list.performItemClick(null, 1, 1);
		ApplyDetailActivity d = open(ApplyDetailActivity.class, next());
		assertEquals("出差申请详情", text(d, R.id.top_bar_name));
		assertEquals("张三", text(d, R.id.apply_name_et));
		assertEquals("已审批", text(d, R.id.apply_state_et));
		assertEquals(View.VISIBLE, d.findViewById(R.id.apply_add_ll).getVisibility());
		assertEquals("北京", text(d, R.id.apply_add_start_et));
		assertEquals("上海", text(d, R.id.apply_add_end_et));
		assertEquals(View.GONE, d.findViewById(R.id.apply_tply_ll).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.apply_submit_btn).getVisibility());
		assertFalse(d.findViewById(R.id.apply_content_et).isEnabled());
	}

	/** Pulling loads the next page; the empty page after the last ends the pull and keeps the rows. */
	@Test
	public void pullAppendsTheNextPageAndTheEmptyLastPageKeepsTheRows() {
		// Eleven stored applications against a first page of ten: that page runs 事项11 down to 事项2,
		// in reverse order of insertion, and the pull appends 事项1, giving 12 adapter items.
		for (int i = 1; i <= 11; i++) {
			JsonObject a = new JsonObject();
			a.addProperty("kind", 6);
			a.addProperty("usercode", "U001");
			a.addProperty("username", "张三");
			a.addProperty("state", "未审批");
			a.addProperty("Type", "普通申请");
			a.addProperty("reason", "事项" + i);
			a.addProperty("createdatetime", System.currentTimeMillis());
			stub.add("applications", a);
		}
		ApplyFrameActivity f = frame(6);
		ListView list = rows(f, "home", 10);
		assertEquals("事项11", cell(list, 0, R.id.apply_action_tv));
		PullToRefreshListView ptr = (PullToRefreshListView) list.getParent();
		pullDown(ptr);
		waitUntil(() -> list.getAdapter().getCount() == 12);
		assertEquals("事项1", cell(list, 10, R.id.apply_action_tv));
		// The second pull gets an empty page; the header's first child shows and then hides again,
		// and the count stays at 12.
		pullDown(ptr);
		TextView label = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, label.getVisibility());
		waitUntil(() -> label.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, ptr.getVisibility());
		assertEquals(12, list.getAdapter().getCount());
	}

	/** A pull whose request fails on the network ends the pull. */
	@Test
	public void pullFailingOnTheNetworkEndsThePull() throws Exception {
		ApplyFrameActivity f = frame(3);
		click(f, R.id.go_review_ll);
		ListView list = rows(f, "contacts", 1);
		TextView label = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		// Stopping the stub makes the pull's request fail; restarting it in finally keeps later
		// tests working even when an assertion fails.
		stub.stop();
		try {
			pullDown((View) list.getParent());
			assertEquals(View.VISIBLE, label.getVisibility());
			waitUntil(() -> label.getVisibility() == View.GONE);
		} finally {
			stub.start();
		}
	}

	@Test
	public void leaveWithTimesAndTypeIsStoredAndListedAsUnreviewed() {
		ApplyDetailActivity d = newApplication(0, "回老家");
		assertEquals("添加请假申请", text(d, R.id.top_bar_name));
		// Each pair is a field id and an hour; both pickers are set to 2025, month index 2
		// (March), day 10, at that hour and 30 minutes.
		int[][] times = {{R.id.apply_time_start_et, 9}, {R.id.apply_time_end_et, 17}};
		for (int[] t : times) {
			click(d, t[0]);
			ViewGroup picker = popup();
			((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(2025, 2, 10);
			((TimePicker) picker.findViewById(R.id.timePicker1)).setHour(t[1]);
			((TimePicker) picker.findViewById(R.id.timePicker1)).setMinute(30);
			picker.findViewById(R.id.set).performClick();
		}
		assertEquals("2025-03-10 09:30", text(d, R.id.apply_time_start_et));
		click(d, R.id.apply_tply_et);
		// The type list loads into the popup asynchronously, so the wait lasts until the list view
		// exists.
		waitUntil(() -> popup() != null && popup().findViewById(R.id.gridView) != null);
		ListView types = (ListView) popup().findViewById(R.id.gridView);
		assertEquals("病假", types.getAdapter().getItem(1));
		types.performItemClick(null, 1, 1);
		assertEquals("病假", text(d, R.id.apply_tply_et));
		click(d, R.id.apply_submit_btn);
		waitUntil(d::isFinishing);
		JsonArray all = stub.list("applications");
		JsonObject a = all.get(all.size() - 1).getAsJsonObject();
		assertEquals(0, a.get("kind").getAsInt());
		// Picking position 1, 病假, stores type "2", while the field shows the label.
		assertEquals("2", a.get("type").getAsString());
		assertEquals("2025-03-10 17:30", a.get("enddatetime").getAsString());
		assertEquals("G01", a.get("groupid").getAsString());
		ApplyFrameActivity f = frame(0);
		// The new leave appears on the 未审 tab with its type label, reason and start time.
		ListView list = rows(f, "news", 1);
		assertEquals("病假", cell(list, 0, R.id.apply_type_tv));
		assertEquals("回老家", cell(list, 0, R.id.apply_action_tv));
		assertEquals("2025-03-10 09:30", cell(list, 0, R.id.apply_time_tv));
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.apple_no_img).getVisibility());
	}

	@Test
	public void reimbursementWithoutTimesIsStoredUnderItsTitle() {
		ApplyDetailActivity d = newApplication(1, "出租车费 86 元");
		// Reimbursements have no time fields, so submit succeeds without times and Type holds the
		// title 报销申请.
		assertEquals(View.GONE, d.findViewById(R.id.apply_time_ll).getVisibility());
		click(d, R.id.apply_submit_btn);
		waitUntil(d::isFinishing);
		JsonArray all = stub.list("applications");
		JsonObject a = all.get(all.size() - 1).getAsJsonObject();
		assertEquals(1, a.get("kind").getAsInt());
		assertEquals("报销申请", a.get("Type").getAsString());
		assertEquals("出租车费 86 元", a.get("reason").getAsString());
		assertEquals("未审批", a.get("state").getAsString());
	}

	/** Empty times post nothing. */
	@Test
	public void overtimeWithoutTimesSaysSoAndPostsNothing() {
		ApplyDetailActivity d = newApplication(5, "赶项目");
		// Counted before submit so that any post would show up as growth.
		int before = stub.list("applications").size();
		click(d, R.id.apply_submit_btn);
		assertEquals("时间不能为空", ShadowToast.getTextOfLatestToast());
		// Waits 1.5 seconds of real time so that a late post or finish would have time to show
		// before the checks that neither happened.
		long end = System.currentTimeMillis() + 1500;
		waitUntil(() -> System.currentTimeMillis() > end);
		assertFalse(d.isFinishing());
		assertEquals(before, stub.list("applications").size());
		assertTrue(d.findViewById(R.id.apply_submit_btn).isShown());
	}
}
