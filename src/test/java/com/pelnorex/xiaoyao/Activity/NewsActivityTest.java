/*
 * Tests the news page hosted in the frame screen. openNews opens the frame, taps its news tab and
 * keeps the page, its pull-to-refresh view and the inner list in fields. The helpers pullUp and
 * tap use those fields, so openNews must run after loginAs and before either helper. The tests
 * cover paging, a failed pull that is retried, switching tabs, and companies with few or no
 * notices. tap also checks that the detail panel replaces the list.
 */
package com.pelnorex.xiaoyao.Activity;

import static com.pelnorex.xiaoyao.Activity.FrameActivityTest.openFrame;
import static com.pelnorex.xiaoyao.Activity.FrameActivityTest.page;
import static com.pelnorex.xiaoyao.Activity.FrameActivityTest.res;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.stub.CrmStub;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsActivityTest extends AppTest {

	/**
	 * Set by openNews, along with the two fields below it, and null until then.
	 */
	private NewsActivity news;
	private PullToRefreshListView pfv;
	private ListView list;

	private void openNews() {
		FrameActivity f = openFrame();
		click(f, R.id.MyBottemNews);
		news = page(f, "news");
		pfv = (PullToRefreshListView) news.findViewById(R.id.list_message);
		list = pfv.getRefreshableView();
	}

	/** Scrolls to the end of the list and drags it up. */
	private void pullUp() {
		// Putting the selection on the last row and idling the main looper lays the list out at
		// its end, so the drag counts as a pull from the bottom.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Index i maps to y through min(i, 2): down at 300, moves at 250 and 100, and up at 100,
		// an upward drag of 200 pixels.
		int[] ys = { 300, 250, 100 };
		for (int i = 0; i < 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			pfv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, ys[Math.min(i, 2)], 0));
		}
	}

	/** Taps a row (row 1 is the first notice; row 0 is the list's header) and returns the shown title. */
	private String tap(int row) {
		// No row view is passed, because the page reacts to the position alone.
		list.performItemClick(null, row, row);
		assertEquals(View.VISIBLE, news.findViewById(R.id.rl_detail).getVisibility());
		assertEquals(View.GONE, pfv.getVisibility());
		return FrameActivityTest.text(news.findViewById(R.id.rl_detail), R.id.tv_title);
	}

	/** Stores a notice of a type (1 company, 2 department, 3 other) for a company. */
	private static void addNotice(int type, String company, String title, String content) {
		JsonObject n = new JsonObject();
		n.addProperty("nTypeid", type);
		n.addProperty("useracode", company);
		n.addProperty("title", title);
		n.addProperty("ncontent", content);
		// Every added notice gets the same fixed creation time.
		n.addProperty("createtime", 1709294400000L);
		stub.add("news", n);
	}

	@Test
	public void pullUpAppendsTheNextPageAndATapShowsThatRow() {
		loginAs("13800000001");
		openNews();
		// 11 rows is the header plus the ten notices of the first page; the pull-up then adds two
		// to make 13.
		waitUntil(() -> list.getCount() == 11);
		pullUp();
		waitUntil(() -> list.getCount() == 13);
		// The 12th notice comes from the second page.
		assertEquals("团建活动报名", tap(12));
		View detail = news.findViewById(R.id.rl_detail);
		assertEquals("团建活动报名：详情请见公司公告栏，各部门请遵照执行。", FrameActivityTest.text(detail, R.id.tv_content));
		assertEquals("2024-02-19", FrameActivityTest.text(detail, R.id.tv_date));
		click(news, R.id.btn_back);
		assertEquals(View.GONE, detail.getVisibility());
		assertEquals(View.VISIBLE, pfv.getVisibility());
		assertEquals(13, list.getCount());
	}

	@Test
	public void aFailedPullUpCanBePulledAgainForTheSamePage() {
		loginAs("13800000001");
		openNews();
		waitUntil(() -> list.getCount() == 11);
		// route hands back the handler it replaces, and the finally puts that handler back so the
		// retry gets the normal reply.
		CrmStub.Route news = stub.route("News/showBytypeNews.do", r -> CrmStub.fail());
		try {
			pullUp();
			View footer = pfv.getChildAt(1);
			waitUntil(() -> footer.getVisibility() == View.GONE);
		} finally {
			stub.route("News/showBytypeNews.do", news);
		}
		pullUp();
		// The retry reaches 13 rows and shows the same notice, so the failed pull did not move on
		// a page.
		waitUntil(() -> list.getCount() == 13);
		assertEquals("团建活动报名", tap(12));
	}

	@Test
	public void departmentTabShowsItsNoticesAndMarksItsTab() {
		loginAs("13800000001");
		openNews();
		waitUntil(() -> list.getCount() == 11);
		click(news, R.id.department_notice);
		// The department tab reloads the list with its own notices: the header plus three.
		waitUntil(() -> list.getCount() == 4);
		// res compares drawable ids: the chosen tab's image becomes news_jian and the company
		// tab's becomes news_hui.
		assertEquals(R.drawable.news_jian, res(news.findViewById(R.id.department_image), false));
		assertEquals(R.drawable.news_hui, res(news.findViewById(R.id.conpany_image), false));
		assertEquals(news.getResources().getColor(R.color.login_bg), FrameActivityTest.textColor(news, R.id.department_notice));
		assertEquals(news.getResources().getColor(R.color.frame_text), FrameActivityTest.textColor(news, R.id.company_notice));
		assertEquals("部门季度总结", tap(2));
	}

	@Test
	public void aTabWithNoNoticesEmptiesTheList() {
		addNotice(1, "C008", "年会通知", "年会定于月底举行。");
		loginAs("13800000001");
		// Switching the saved useracode to C008 after login makes the page load that company's
		// notices: the header plus the one added.
		SPUtil.setStringValue(RuntimeEnvironment.getApplication(), "useracode", "C008");
		openNews();
		waitUntil(() -> list.getCount() == 2);
		click(news, R.id.department_notice);
		// C008 has no department notice, so only the header row is left.
		waitUntil(() -> list.getCount() == 1);
	}

	@Test
	public void otherTabWorksWhenTheCompanyHasNoCompanyNotices() {
		// The 其他 tab used the company tab's adapter, which never exists here.
		addNotice(3, "C009", "设备巡检通知", "本周五进行设备巡检。");
		loginAs("13800000001");
		SPUtil.setStringValue(RuntimeEnvironment.getApplication(), "useracode", "C009");
		openNews();
		click(news, R.id.other_news_notice);
		waitUntil(() -> list.getCount() == 2);
		assertEquals("设备巡检通知", tap(1));
		// Going back shows the list again with the same two rows, without a reload emptying it.
		click(news, R.id.btn_back);
		assertEquals(View.VISIBLE, pfv.getVisibility());
		assertEquals(2, list.getCount());
	}
}
