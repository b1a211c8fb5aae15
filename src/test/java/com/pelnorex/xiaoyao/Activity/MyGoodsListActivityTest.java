/*
 * Tests the screen that lists a company's materials. Each test puts materials into the stub's
 * store and opens MyGoodsListActivity as the user logged in by the @Before. It then waits for the
 * list adapter, which is set only once the first load has returned. One test follows a row into
 * the detail screen through the intent it starts. The other two drive pull-up paging with PullUp,
 * one of them failing on the network by stopping the stub.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyGoodsListActivityTest extends AppTest {

	@Before
	public void login() {
		loginAs("13800000001");
	}

	/**
	 * Every material gets the same type, size, count 2, price 2999, unit and remark, and the
	 * detail test reads these values back, so a change here needs the matching assertion changed.
	 */
	private static void addMaterial(String code, String name) {
		JsonObject m = new JsonObject();
		m.addProperty("useracode", "C001");
		m.addProperty("MaterielCode", code);
		m.addProperty("MaterielName", name);
		m.addProperty("MaterielType", "设备");
		m.addProperty("MaterielSize", "1080P");
		m.addProperty("MaterielCount", 2);
		m.addProperty("MaterielPrice", 2999);
		m.addProperty("Unit", "台");
		m.addProperty("Remark", "会议室用");
		stub.add("materials", m);
	}

	/**
	 * Reads a TextView inside a list row; the calls that pass an activity go to another text
	 * method that accepts one.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsMaterialAndRowOpensItsDetail() {
		addMaterial("WL101", "投影仪");
		MyGoodsListActivity a = open(MyGoodsListActivity.class);
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.my_goods_list)).getRefreshableView();
		waitUntil(() -> lv.getAdapter() != null);
		// The adapter counts one more row than there are materials (the paging test expects
		// materials plus one), so position 1 is the seeded material.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("WL101", text(row, R.id.my_good_namber));
		assertEquals("投影仪", text(row, R.id.my_goods_name));
		assertEquals("设备", text(row, R.id.my_goods_state));
		// The click starts the detail screen, and the test opens that intent itself.
		lv.performItemClick(row, 1, 1);
		MyGoodsDetailActivity d = open(MyGoodsDetailActivity.class, shadowOf(a).getNextStartedActivity());
		// The detail fills its fields after its own load, so a non-empty remark marks its arrival.
		waitUntil(() -> text(d, R.id.goods_remarks).length() > 0);
		assertEquals("WL101", text(d, R.id.goods_number));
		assertEquals("投影仪", text(d, R.id.goods_name));
		assertEquals("设备", text(d, R.id.goods_state));
		assertEquals("1080P", text(d, R.id.goods_specifications));
		assertEquals("2", text(d, R.id.goods_int));
		assertEquals("2999", text(d, R.id.goods_price));
		assertEquals("台", text(d, R.id.goods_company));
		assertEquals("会议室用", text(d, R.id.goods_remarks));
	}

	@Test
	public void pullUpAppendsAndAnEmptyLastPageKeepsTheRows() {
		for (int i = 1; i <= 8; i++) {
			addMaterial("WL2" + i, "样品" + i);
		}
		// Taken from the store rather than fixed at 8, so the expected count follows whatever the
		// store holds.
		int all = stub.list("materials").size();
		MyGoodsListActivity a = open(MyGoodsListActivity.class);
		PullToRefreshListView pfv = (PullToRefreshListView) a.findViewById(R.id.my_goods_list);
		ListView lv = pfv.getRefreshableView();
		waitUntil(() -> lv.getAdapter() != null);
		PullUp.on(pfv);
		waitUntil(() -> lv.getAdapter().getCount() == all + 1);
		// The second pull-up finds no more rows, and the footer at child 1 of the pull view going
		// GONE shows that the pull ended.
		PullUp.on(pfv);
		View footer = pfv.getChildAt(1);
		waitUntil(() -> footer.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, pfv.getVisibility());
		assertEquals(all + 1, lv.getAdapter().getCount());
	}

	/** A pull-up that fails on the network ends the pull and says so. */
	@Test
	public void pullUpFailingOnTheNetworkEndsThePullAndSaysSo() throws Exception {
		addMaterial("WL301", "白板");
		MyGoodsListActivity a = open(MyGoodsListActivity.class);
		PullToRefreshListView pfv = (PullToRefreshListView) a.findViewById(R.id.my_goods_list);
		waitUntil(() -> pfv.getRefreshableView().getAdapter() != null);
		View footer = pfv.getChildAt(1);
		// A stopped stub makes requests fail on the network; the finally restarts it for later
		// tests.
		stub.stop();
		try {
			PullUp.on(pfv);
			// The footer is VISIBLE right after the drag, which proves the pull started before the
			// failure ended it.
			assertEquals(View.VISIBLE, footer.getVisibility());
			waitUntil(() -> footer.getVisibility() == View.GONE);
		} finally {
			stub.start();
		}
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
	}
}
