/*
 * Tests the sales-chance screens: listing and searching in BusinessListActivity, creating with
 * pickers in AddBussinessActivity, and editing and validating in BusinessDetailActivity. seed runs
 * before each test, logs in as U001, empties the stored chances, and adds customer K01 with
 * products P01 and P02 only if they are missing. Only the stage picker is driven through its own
 * screen; the other picks are fed back with receiveResult, using an intent built by picked that
 * carries a Serializable bean. After a save the screen finishes and starts the list with addFlag,
 * which is 1 after an add and 2 after an edit.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.Bean.BusinessListBean;
import com.pelnorex.xiaoyao.Bean.BusinessListBean2;
import com.pelnorex.xiaoyao.Bean.BusinessSateBean;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;

import java.io.Serializable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Business chances: list and search, add, edit. */
public class BusinessTest extends AppTest {

	@Before
	public void seed() {
		loginAs("13800000001");
		// Clearing the stored list in place empties the chances, so each test sees only the ones
		// it adds.
		stub.list("chances").asList().clear();
		// Customers and products are added only when K01 is missing, so they are never stored
		// twice.
		if (stub.find("customers", "cCustomercode", "K01") == null) {
			stub.add("customers", json("{cCustomercode:'K01',companyname:'远山贸易',responsiblepersonname:'赵六'}"));
			stub.add("products", json("{pCode:'P01',pName:'办公桌'}"));
			stub.add("products", json("{pCode:'P02',pName:'文件柜'}"));
		}
	}

	static JsonObject json(String s) {
		return JsonParser.parseString(s).getAsJsonObject();
	}

	/**
	 * Every chance costs 1200 and points at customer K01 and product P01; only the name, stage,
	 * focus and owner vary.
	 */
	private static void chance(String name, int stage, boolean focus, String user) {
		stub.add("chances", json("{cSalechancename:'" + name + "',sSalestagecode:" + stage + ",cPrice:1200,focus:" + focus
				+ ",cCustomercode:'K01',customername:'远山贸易',productcode:'P01',productname:'办公桌',usercode:'" + user + "'}"));
	}

	/** The list of an opened BusinessListActivity, once it shows n rows (below its header row). */
	private static ListView rows(Activity a, int n) {
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.cost_list)).getRefreshableView();
		// The header row adds one adapter item.
		waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n + 1);
		return lv;
	}

	private static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i + 1, null, lv);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static Intent picked(String key, Serializable value) {
		return new Intent().putExtra(key, value);
	}

	static void toggle(Activity a) {
		// Sends a lone ACTION_UP straight to the focus checkbox's onTouchEvent; the saved focus of
		// true checked later shows that this flips it.
		a.findViewById(R.id.cb_attention).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void listShowsTheUsersChancesWithStageLabelColourCustomerAmountAndFocus() {
		chance("展会订单", 8, true, "U001");
		chance("年度采购", 1, false, "U001");
		// U003's chance must not be listed, which leaves U001's two rows.
		chance("别组商机", 3, false, "U003");
		BusinessListActivity a = open(BusinessListActivity.class);
		ListView lv = rows(a, 2);
		View r = row(lv, 0);
		// stage codes are 1-8: 8 is the last label, and no longer out of range
		assertEquals("售后", text(r, R.id.business_state_tv));
		assertEquals(a.getResources().getColor(R.color.green_Dark),
				((ColorDrawable) r.findViewById(R.id.business_state_ll).getBackground()).getColor());
		assertEquals("展会订单", text(r, R.id.business_name_tv));
		assertEquals("远山贸易", text(r, R.id.business_compy_name_tv));
		// The amount is shown as a float, so 1200 reads 1200.0.
		assertEquals("1200.0", text(r, R.id.business_money_tv));
		assertEquals(View.VISIBLE, r.findViewById(R.id.business_key).getVisibility());
		r = row(lv, 1);
		assertEquals("初步沟通", text(r, R.id.business_state_tv));
		// Stage 1 gets the login_bg colour and stage 8 gets green_Dark.
		assertEquals(a.getResources().getColor(R.color.login_bg),
				((ColorDrawable) r.findViewById(R.id.business_state_ll).getBackground()).getColor());
		assertEquals(View.GONE, r.findViewById(R.id.business_key).getVisibility());
	}

	@Test
	public void afterASearchTheTappedRowOpensTheChanceShown() {
		chance("展会订单", 8, true, "U001");
		chance("年度采购", 2, false, "U001");
		BusinessListActivity a = open(BusinessListActivity.class);
		rows(a, 2);
		((EditText) a.findViewById(R.id.et_search)).setText("年度采购");
		ListView lv = rows(a, 1);
		// The filtered row is clicked at position 1; the detail must show that row's chance, not
		// the one that held the position before filtering.
		lv.performItemClick(row(lv, 0), 1, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(BusinessDetailActivity.class.getName(), next.getComponent().getClassName());
		BusinessDetailActivity d = open(BusinessDetailActivity.class, next);
		assertEquals("年度采购", text(d, R.id.et_bus_name));
		// The detail shows the raw stage code and customer code and opens read-only.
		assertEquals("2", text(d, R.id.et_bus_state));
		assertEquals("K01", text(d, R.id.et_bus_customer));
		assertFalse(d.findViewById(R.id.et_bus_name).isEnabled());
	}

	@Test
	public void addWithPickersStoresTheChanceAndTheNewListShowsIt() {
		BusinessListActivity list = open(BusinessListActivity.class);
		click(list, R.id.top_img_history);
		AddBussinessActivity add = open(AddBussinessActivity.class, shadowOf(list).getNextStartedActivity());
		((EditText) add.findViewById(R.id.et_bus_name)).setText("新商机");
		((EditText) add.findViewById(R.id.et_bus_money)).setText("3500");

		click(add, R.id.iv_state);
		Intent ask = shadowOf(add).getNextStartedActivity();
		// Each picker is started with its own boolean extra asking it to return a choice.
		assertTrue(ask.getBooleanExtra("addstate", false));
		BusinessStateActivity states = open(BusinessStateActivity.class, ask);
		ListView lv = (ListView) states.findViewById(R.id.lv_state);
		waitUntil(() -> lv.getAdapter() != null);
		// There are eight stages; position 2, 見面拜访, is stored below as stage code 3.
		assertEquals(8, lv.getAdapter().getCount());
		View third = lv.getAdapter().getView(2, null, lv);
		assertEquals("见面拜访", text(third, R.id.tv1));
		lv.performItemClick(third, 2, 2);
		assertTrue(states.isFinishing());
		// The stage screen's result intent is handed back by hand to the waiting add screen.
		shadowOf(add).receiveResult(ask, Activity.RESULT_OK, shadowOf(states).getResultIntent());

		click(add, R.id.iv_customer);
		ask = shadowOf(add).getNextStartedActivity();
		assertEquals(CustomerActivity.class.getName(), ask.getComponent().getClassName());
		assertTrue(ask.getBooleanExtra("addcustomer", false));
		SortModel customer = new SortModel();
		customer.setcCustomercode("K01");
		customer.setCompanyname("远山贸易");
		customer.setResponsiblepersonname("赵六");
		// Customer and product come back as hand-built beans, without opening their screens.
		shadowOf(add).receiveResult(ask, Activity.RESULT_OK, picked("customer", customer));

		click(add, R.id.iv_product);
		ask = shadowOf(add).getNextStartedActivity();
		assertTrue(ask.getBooleanExtra("addproduct", false));
		ProductListBean.Product product = new ProductListBean().new Product();
		product.pCode = "P02";
		product.pName = "文件柜";
		shadowOf(add).receiveResult(ask, Activity.RESULT_OK, picked("product", product));
		toggle(add);
		assertEquals("见面拜访", text(add, R.id.et_bus_state));
		// The customer field shows the responsible person, not the company.
		assertEquals("赵六", text(add, R.id.et_bus_customer));

		click(add, R.id.tv_right_title);
		waitUntil(add::isFinishing);
		JsonObject c = stub.find("chances", "cSalechancename", "新商机");
		// The stored record combines every pick: stage 3, price 3500, focus on, the customer's
		// company, the product name, and the user and group from the login.
		assertEquals(3, c.get("sSalestagecode").getAsInt());
		assertEquals(3500f, c.get("cPrice").getAsFloat(), 0);
		assertTrue(c.get("focus").getAsBoolean());
		assertEquals("远山贸易", c.get("customername").getAsString());
		assertEquals("文件柜", c.get("productname").getAsString());
		assertEquals("U001", c.get("usercode").getAsString());
		assertEquals("G01", c.get("groupid").getAsString());
		Intent next = shadowOf(add).getNextStartedActivity();
		assertEquals(1, next.getIntExtra("addFlag", 0));
		// The list started after the save shows the new chance as its only row, with its stage
		// label.
		View r = row(rows(open(BusinessListActivity.class, next), 1), 0);
		assertEquals("新商机", text(r, R.id.business_name_tv));
		assertEquals("见面拜访", text(r, R.id.business_state_tv));
	}

	@Test
	public void editFromTheDetailKeepsUnpickedValuesAndSaysSo() {
		chance("年度采购", 1, false, "U001");
		BusinessListActivity list = open(BusinessListActivity.class);
		ListView lv = rows(list, 1);
		lv.performItemClick(row(lv, 0), 1, 0);
		BusinessDetailActivity d = open(BusinessDetailActivity.class, shadowOf(list).getNextStartedActivity());
		// The first press of the right-hand title switches to edit mode and relabels it 保存; the
		// second press saves.
		click(d, R.id.tv_right_title);
		assertEquals("保存", text(d, R.id.tv_right_title));
		assertTrue(d.findViewById(R.id.et_bus_name).isEnabled());
		((EditText) d.findViewById(R.id.et_bus_name)).setText("年度采购二期");
		click(d, R.id.iv_state);
		Intent ask = shadowOf(d).getNextStartedActivity();
		// Only the stage is picked, so price, customer and product must keep their loaded values.
		BusinessSateBean.StateBean won = new Gson().fromJson("{stagecode:'6',stagename:'成交'}", BusinessSateBean.StateBean.class);
		shadowOf(d).receiveResult(ask, Activity.RESULT_OK, picked("stateBean", won));
		toggle(d);

		click(d, R.id.tv_right_title);
		waitUntil(d::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JsonObject c = stub.find("chances", "cSalechancename", "年度采购二期");
		assertEquals(6, c.get("sSalestagecode").getAsInt());
		assertTrue(c.get("focus").getAsBoolean());
		assertEquals(1200f, c.get("cPrice").getAsFloat(), 0);
		assertEquals("K01", c.get("cCustomercode").getAsString());
		assertEquals("远山贸易", c.get("customername").getAsString());
		assertEquals("P01", c.get("productcode").getAsString());
		assertEquals(2, shadowOf(d).getNextStartedActivity().getIntExtra("addFlag", 0));
	}

	@Test
	public void saveWithAMoneyThatIsNoNumberSaysSoAndKeepsTheEdit() {
		// A bean built straight from JSON and passed as the item extra opens the detail without
		// going through the list.
		BusinessListBean2.Business b = new Gson().fromJson("{id:1,cSalechancename:'年度采购',sSalestagecode:1,cPrice:1200}",
				BusinessListBean2.Business.class);
		BusinessDetailActivity d = open(BusinessDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class).putExtra("item", b));
		click(d, R.id.tv_right_title);
		((EditText) d.findViewById(R.id.et_bus_money)).setText(".");
		click(d, R.id.tv_right_title);
		assertEquals("请输入正确的金额!", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());
		assertEquals(".", text(d, R.id.et_bus_money));
	}

	@Test
	public void beanFromJsonReadsTheBooleanFocusAndTheCodes() throws Exception {
		// The values arrive as mixed JSON types: the boolean focus reads back as 1 from getFocus
		// and TRUE from getBusinessKey, and the numeric cCustomercode reads back as 5.
		BusinessListBean b = new BusinessListBean(new JSONObject("{sSalestagecode:'2',cSalechancename:'年度采购',"
				+ "customername:'远山贸易',cPrice:'1200',focus:true,id:7,productcode:3,cCustomercode:5}"));
		assertEquals(1, b.getFocus());
		assertEquals(Boolean.TRUE, b.getBusinessKey());
		assertEquals(5, b.getcCustomercode());
	}
}
