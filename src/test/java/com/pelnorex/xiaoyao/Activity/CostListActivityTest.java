/*
 * Tests the expense-claim screens: the list of the user's claims, the read-only detail opened from
 * a row, paging with pull-up, the end of paging and a network failure, and filing a new claim that
 * the list then shows. addClaim stores one claim for U001 in the stub's expenses, and listOf
 * returns the inner list view once its adapter holds more than one item. The tests read claims
 * from position 1 onward and count position 0 as one extra item beside the claims. PullUp.on
 * starts a load of the next page.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CostListActivityTest extends AppTest {

	@Before
	public void login() {
		loginAs("13800000001");
	}

	private static void addClaim(String customer) throws Exception {
		JsonObject c = new JsonObject();
		c.addProperty("customer", customer);
		// applytime is stored in epoch milliseconds, parsed in the default time zone, and the list
		// and the detail show it back as the same day.
		c.addProperty("applytime", new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-20").getTime());
		c.addProperty("address", "深圳南山");
		// Type code "2" is shown as 餐饮费 and code "1" as 交通费, as the assertions in this class
		// check.
		c.addProperty("extype", "2");
		c.addProperty("remark", "招待客户");
		c.addProperty("actualexpense", "350");
		c.addProperty("examine", "已审核");
		c.addProperty("usercode", "U001");
		stub.add("expenses", c);
	}

	private static ListView listOf(Activity a) {
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.cost_list)).getRefreshableView();
		waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
		return lv;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsClaimAndRowOpensItReadOnly() throws Exception {
		addClaim("华南贸易公司");
		CostListActivity a = open(CostListActivity.class);
		ListView lv = listOf(a);
		// getView builds the row straight from the adapter, so the test does not wait for the list
		// to lay it out.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("华南贸易公司", text(row, R.id.cost_name_tv));
		assertEquals("地址:深圳南山", text(row, R.id.cost_addess_tv));
		assertEquals("费用:餐饮费", text(row, R.id.cost_type_tv));
		assertEquals("2024-05-20", text(row, R.id.cost_time_tv));
		lv.performItemClick(row, 1, 1);
		CostDetailActivity d = open(CostDetailActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("费用详情", text(d, R.id.top_bar_name));
		assertEquals("华南贸易公司", text(d, R.id.cost_name_et));
		assertEquals("350", text(d, R.id.cost_money_et));
		assertEquals("招待客户", text(d, R.id.cost_ramke_et));
		assertEquals("已审核", text(d, R.id.cost_state_et));
		assertEquals("餐饮费", text(d, R.id.cost_teply_et));
		assertEquals("2024-05-20", text(d, R.id.cost_time_et));
		assertEquals(View.GONE, d.findViewById(R.id.cost_btn).getVisibility());
	}

	@Test
	public void pullUpAppendsTheNextPageNotTheSameRows() throws Exception {
		for (int i = 1; i <= 12; i++) {
			addClaim("客户" + i);
		}
		// mine counts every stored claim that has usercode U001, including any left in the stub,
		// which keeps the expected total correct however many existed before.
		long mine = stub.list("expenses").asList().stream().filter(e -> "U001".equals(e.getAsJsonObject().get("usercode").getAsString())).count();
		CostListActivity a = open(CostListActivity.class);
		ListView lv = listOf(a);
		PullUp.on((PullToRefreshListView) a.findViewById(R.id.cost_list));
		waitUntil(() -> lv.getAdapter().getCount() > 11);
		// The count equals one item per claim plus position 0, so the pulled page added new claims
		// and no copies of rows already shown.
		assertEquals(mine + 1, lv.getAdapter().getCount());
		// The last position holds 客户1, the first claim added, right after every newer one.
		assertEquals("客户1", text(lv.getAdapter().getView((int) mine, null, lv), R.id.cost_name_tv));
	}

	/** The pull-up ends on the empty page after the last and on a network failure. */
	@Test
	public void pullUpEndsOnTheEmptyLastPageAndOnANetworkFailure() throws Exception {
		loginAs("13800000002");
		addClaim("西北物流公司");
		JsonArray all = stub.list("expenses");
		// The claim just added is the last element of the array; setting its usercode to U002
		// makes it belong to the user logged in above.
		all.get(all.size() - 1).getAsJsonObject().addProperty("usercode", "U002");
		CostListActivity a = open(CostListActivity.class);
		ListView lv = listOf(a);
		PullToRefreshListView pfv = (PullToRefreshListView) a.findViewById(R.id.cost_list);
		// The footer is the pull-to-refresh view's second child. It is visible while a page loads
		// and goes back to GONE when paging ends.
		View footer = pfv.getChildAt(1);
		PullUp.on(pfv);
		assertEquals(View.VISIBLE, footer.getVisibility());
		waitUntil(() -> footer.getVisibility() == View.GONE);
		// With the stub stopped the next request fails, and the finally block restarts the stub
		// even when an assertion fails.
		stub.stop();
		try {
			PullUp.on(pfv);
			assertEquals(View.VISIBLE, footer.getVisibility());
			waitUntil(() -> footer.getVisibility() == View.GONE);
		} finally {
			stub.start();
		}
		// Neither the empty page nor the failure changed the list: it still holds the one claim
		// plus position 0.
		assertEquals(2, lv.getAdapter().getCount());
	}

	@Test
	public void fileClaimStoresItWithTheGroupAndTheListHoldsIt() {
		CostListActivity list = open(CostListActivity.class);
		click(list, R.id.top_img_history);
		CostDetailActivity d = open(CostDetailActivity.class, shadowOf(list).getNextStartedActivity());
		assertEquals("费用申请", text(d, R.id.top_bar_name));
		((EditText) d.findViewById(R.id.cost_name_et)).setText("东方机械厂");
		((EditText) d.findViewById(R.id.cost_addess_et)).setText("苏州工业园");
		((EditText) d.findViewById(R.id.cost_money_et)).setText("128.5");
		((EditText) d.findViewById(R.id.cost_ramke_et)).setText("打车拜访");
		click(d, R.id.cost_teply_et);
		// The type popup is looked up only after it has been registered with the application.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) p.getContentView().findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		assertEquals("交通费", text(d, R.id.cost_teply_et));
		click(d, R.id.cost_btn);
		waitUntil(d::isFinishing);
		JsonObject c = stub.find("expenses", "customer", "东方机械厂");
		assertEquals("1", c.get("extype").getAsString());
		assertEquals("G01", c.get("groupid").getAsString());
		// groupid and useracode are not typed on the form, yet both are stored with the claim, and
		// a new claim starts as 未审核.
		assertEquals("C001", c.get("useracode").getAsString());
		assertEquals("128.5", c.get("actualexpense").getAsString());
		assertEquals("未审核", c.get("examine").getAsString());
		ListView lv = listOf(open(CostListActivity.class));
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("东方机械厂", text(row, R.id.cost_name_tv));
		assertEquals("费用:交通费", text(row, R.id.cost_type_tv));
	}
}
