/*
 * Tests the contacts tab inside the main frame screen: the customer list sorted by pinyin, the
 * team list, jumps made through the A–Z side bar, the detail card behind a row, and the
 * business-card form. startContacts fills the shared fields frame, contacts and list, so every
 * test calls it, or openContacts, before the other helpers. names reads the rows through the
 * list's adapter, touchLetter drives the side bar with raw touch events, and tapRow opens the
 * detail screen that a row click starts. The stub's routes and users decide what the lists hold.
 */
package com.pelnorex.xiaoyao.Activity;

import static com.pelnorex.xiaoyao.Activity.FrameActivityTest.openFrame;
import static com.pelnorex.xiaoyao.Activity.FrameActivityTest.page;
import static com.pelnorex.xiaoyao.Activity.FrameActivityTest.res;
import static com.pelnorex.xiaoyao.Activity.FrameActivityTest.textColor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelnorex.stub.CrmStub;
import com.pelnorex.xiaoyao.Adapter.TeamSortAdapter;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.SideBar;

import java.util.Arrays;

import org.junit.Test;

public class ContactsActivityTest extends AppTest {

	private FrameActivity frame;
	private ContactsActivity contacts;
	private ListView list;

	/** Opens the contacts tab; its customer request is still under way. */
	private void startContacts() {
		loginAs("13800000001");
		frame = openFrame();
		click(frame, R.id.MyBottemContacts);
		contacts = page(frame, "contacts");
		list = (ListView) contacts.findViewById(R.id.country_lvcountry);
	}

	private void openContacts() {
		startContacts();
		// startContacts returns while the customer request is still running, and a non-null
		// adapter is the sign that the reply has been applied.
		waitUntil(() -> list.getAdapter() != null);
	}

	private String[] names(boolean team) {
		String[] names = new String[list.getCount()];
		for (int i = 0; i < names.length; i++) {
			SortModel m = (SortModel) list.getItemAtPosition(i);
			// A team row keeps its name in user_name and a customer row keeps it in name, so the
			// caller has to say which kind of list is showing.
			names[i] = team ? m.getUser_name() : m.getName();
		}
		return names;
	}

	/** Touches a letter of the A–Z side bar (0 = A, 26 = #). */
	private void touchLetter(int letter) {
		SideBar bar = (SideBar) contacts.findViewById(R.id.sidrbar);
		// The bar is cut into 27 equal slots, A to Z and then #, and the extra 0.5 aims at the
		// middle of a slot. For 'S' (18) on a 540-pixel bar this gives 18.5 × 540 / 27 = 370.
		float y = (letter + 0.5f) * bar.getHeight() / 27;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		// Idling the main looper runs the scroll and letter-dialog updates that the touch posted,
		// so the assertions after it see them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ContactsDetailActivity tapRow(int row) {
		// No row view is passed, and both the position and the id are the row index.
		list.performItemClick(null, row, row);
		Intent next = shadowOf(frame).getNextStartedActivity();
		assertEquals(ContactsDetailActivity.class.getName(), next.getComponent().getClassName());
		return open(ContactsDetailActivity.class, next);
	}

	@Test
	public void customersAreSortedByPinyinTheSideBarJumpsAndARowOpensTheCard() {
		openContacts();
		assertArrayEquals(new String[] { "陈静", "黄丽", "李娜", "马超", "孙磊", "王芳", "杨帆", "张伟" }, names(false));
		// 'S' - 'A' is 18. The first S name, 孙磊, sits at index 4 of the sorted list asserted just
		// above.
		touchLetter('S' - 'A');
		assertEquals(4, list.getFirstVisiblePosition());
		assertEquals("S", text(contacts, R.id.dialog));

		// Row 2 of the sorted customers is 李娜, whose card fields are checked below.
		ContactsDetailActivity d = tapRow(2);
		assertEquals("联系人详情", text(d, R.id.top_bar_name));
		int[] ids = { R.id.et_name, R.id.et_jiaose, R.id.et_com_name, R.id.et_mobile_num, R.id.et_sex, R.id.et_post,
				R.id.et_dept, R.id.et_qq, R.id.et_email, R.id.et_birthday, R.id.et_interest, R.id.et_addr };
		String[] shown = { "李娜", "决策人", "华星贸易", "13900000003", "女", "行政专员", "业务部", "200003",
				"c3@example.com", "1992-03-09", "羽毛球", "上海市浦东新区102号" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(d, ids[i]));
		}
	}

	@Test
	public void teamTabListsTheGroupAndItsSideBarJumpsThroughTheTeamList() {
		String[][] members = { { "陈晨", "13800000011" }, { "刘洋", "13800000012" }, { "孙丽", "13800000013" },
				{ "赵刚", "13800000014" }, { "周敏", "13800000015" }, { "王小明", "13800000016" } };
		for (String[] m : members) {
			// Each new member is a copy of U002's record, so every field except the code, name and
			// phone matches U002.
			JsonObject u = stub.find("users", "usercode", "U002").deepCopy();
			u.addProperty("usercode", "T" + m[1]);
			u.addProperty("username", m[0]);
			u.addProperty("userphone", m[1]);
			stub.add("users", u);
		}
		openContacts();
		click(contacts, R.id.tv_team);
		waitUntil(() -> list.getAdapter() instanceof TeamSortAdapter);
		// The six members added above appear here together with 李四 and 张三, who were already in the
		// stub.
		assertArrayEquals(new String[] { "陈晨", "李四", "刘洋", "孙丽", "王小明", "张三", "赵刚", "周敏" }, names(true));
		// The side bar jumps through the team list.
		touchLetter('S' - 'A');
		// 孙丽 is the first S name in the team order, at index 3.
		assertEquals(3, list.getFirstVisiblePosition());

		// Row 5 of the team list is 张三.
		ContactsDetailActivity d = tapRow(5);
		assertEquals("团队详情", text(d, R.id.top_bar_name));
		int[] ids = { R.id.et_nickname, R.id.et_sex, R.id.et_company, R.id.et_department, R.id.et_post,
				R.id.et_mobile, R.id.et_qq, R.id.et_email };
		String[] shown = { "张三", "男", "逍遥科技", "销售一部", "销售经理", "13800000001", "10001", "zhangsan@xiaoyao.example" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(d, ids[i]));
		}
	}

	@Test
	public void teamTabChosenBeforeTheCustomersArriveShowsTheTeam() {
		startContacts();
		// The customer reply is still queued when the team tab is chosen.
		contacts.findViewById(R.id.tv_team).performClick();
		waitUntil(() -> list.getAdapter() instanceof TeamSortAdapter);
		assertTrue(Arrays.asList(names(true)).contains("李四"));
	}

	@Test
	public void sideBarWhileTheTeamListIsStillLoadingJumpsThroughTheShownCustomers() {
		openContacts();
		// route swaps in a failing handler and returns the one it replaced, and the finally block
		// puts that handler back so later tests get normal replies.
		CrmStub.Route team = stub.route("showtuandui.do", r -> CrmStub.fail());
		try {
			click(contacts, R.id.tv_team);
			touchLetter('S' - 'A');
			// Index 4 is the S position of the customer list, which shows the bar still works on
			// the customers while the team reply has failed.
			assertEquals(4, list.getFirstVisiblePosition());
		} finally {
			stub.route("showtuandui.do", team);
		}
	}

	@Test
	public void cardTabShowsTheBlankFormAndMarksTheTabsInTheirColours() {
		openContacts();
		click(contacts, R.id.tv_businessCardTextView);
		assertEquals(View.VISIBLE, contacts.findViewById(R.id.cardcase).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.GONE, contacts.findViewById(R.id.sidrbar).getVisibility());
		assertTrue(contacts.findViewById(R.id.et_nickname).isEnabled());
		assertEquals("", text(contacts, R.id.et_nickname));
		assertEquals(R.drawable.contacts3, res(contacts.findViewById(R.id.tv_businessCardTextView), true));
		// The tab texts get the colours, not their resource ids.
		int white = contacts.getResources().getColor(R.color.white);
		int blue = contacts.getResources().getColor(R.color.login_bg);
		assertEquals(white, textColor(contacts, R.id.tv_businessCardTextView));
		assertEquals(blue, textColor(contacts, R.id.tv_customer));
		assertEquals(blue, textColor(contacts, R.id.tv_team));

		click(contacts, R.id.tv_customer);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, contacts.findViewById(R.id.cardcase).getVisibility());
		assertEquals(white, textColor(contacts, R.id.tv_customer));
	}
}
