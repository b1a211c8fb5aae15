/*
 * Tests the contract screens against the stub's contract store: the user's list, search filtering,
 * the detail view, the add form with its picker screens, and editing or deleting through a row's
 * swipe menu. seed runs before every test and empties the contracts, so each test controls its row
 * counts with pact. rows waits until the list has both adapted and laid out an exact number of
 * rows, because the tests read rows through getChildAt. Picker screens are either opened and
 * driven by pick, or skipped by handing a result straight to the form.
 */
package com.pelnorex.xiaoyao.Activity;

import static com.pelnorex.xiaoyao.Activity.BusinessTest.json;
import static com.pelnorex.xiaoyao.Activity.BusinessTest.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.Bean.PayTypeBean;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Contracts: list and search, add, edit and delete through the swipe menu. */
public class ContractTest extends AppTest {

	@Before
	public void seed() {
		loginAs("13800000001");
		// Starting from an empty contract store makes the row counts that rows waits for exact.
		stub.list("contracts").asList().clear();
		// The customers and products go in only when K01 is missing, so a store that still holds
		// them from an earlier test gets no duplicates.
		if (stub.find("customers", "cCustomercode", "K01") == null) {
			stub.add("customers", json("{cCustomercode:'K01',companyname:'远山贸易',responsiblepersonname:'赵六'}"));
			stub.add("customers", json("{cCustomercode:'K02',companyname:'青石建材',responsiblepersonname:'钱七'}"));
			stub.add("products", json("{pCode:'P01',pName:'办公桌'}"));
			stub.add("products", json("{pCode:'P02',pName:'文件柜'}"));
		}
	}

	private static void pact(String name, String user) {
		// createdatetime is in epoch milliseconds, and the list shows it as a day; the price 5000
		// comes back in the detail as "5000.0".
		stub.add("contracts", json("{paPactname:'" + name + "',paPactcontent:'供货100套',sPastatuscode:'执行中',"
				+ "createdatetime:1700049600000,paPactprice:5000,paPactordernum:100,tTypecode:'T01',tPatypename:'销售合同',"
				+ "paystylecode:'PS01',paystylename:'一次付清',cCustomercode:'K01',customername:'远山贸易',pCode:'P01',"
				+ "productname:'办公桌',paPactaperson:'赵六',paPactbperson:'张三',usercode:'" + user + "'}"));
	}

	/** The list of an opened ContractListActivity, once it shows n rows. */
	private static ListView rows(Activity a, int n) {
		ListView lv = (ListView) a.findViewById(R.id.contract_list);
		// The adapter count and the laid-out child count must both equal n, since callers read
		// rows with getChildAt and the layout trails the data.
		waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n && lv.getChildCount() == n);
		return lv;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Two contracts listed, then the search box holds the name (empty: no filter). */
	private static ContractListActivity listSearched(String name) {
		pact("办公家具合同", "U001");
		pact("仓储服务合同", "U001");
		ContractListActivity a = open(ContractListActivity.class);
		rows(a, 2);
		((EditText) a.findViewById(R.id.et_search)).setText(name);
		// Searching for the name of one of the two contracts leaves exactly one row, and an empty
		// search leaves both.
		rows(a, name.isEmpty() ? 2 : 1);
		return a;
	}

	/** Swipes the first row from right to left and answers its menu's buttons. */
	private static ViewGroup swipeMenu(ListView lv) {
		ViewGroup row = (ViewGroup) lv.getChildAt(0);
		// y is the vertical middle of the first row, so the swipe stays inside that row.
		float y = row.getTop() + row.getHeight() / 2f;
		// The finger moves from 80% to 20% of the width over 50 ms, a swipe from right to left
		// that opens the row's menu.
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, lv.getWidth() * 0.8f, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, lv.getWidth() * 0.2f, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, lv.getWidth() * 0.2f, y, 0));
		// The menu is the row's second child; its first button must read 编辑 and its second must
		// carry a top compound drawable, index 1.
		ViewGroup menu = (ViewGroup) row.getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("编辑", ((TextView) menu.getChildAt(0)).getText().toString().trim());
		assertNotNull(((TextView) menu.getChildAt(1)).getCompoundDrawables()[1]);
		return menu;
	}

	/** Picks row i of a picker screen (contract type or pay style) and hands its answer back to the form. */
	private static void pick(Activity form, int arrow, int i) throws Exception {
		click(form, arrow);
		Intent ask = shadowOf(form).getNextStartedActivity();
		Activity picker = open(ask);
		ListView lv = (ListView) picker.findViewById(R.id.lv_state);
		waitUntil(() -> lv.getAdapter() != null);
		// A fresh view of row i is built from the adapter, so the click does not depend on that
		// row being laid out.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		// The picker's result intent is delivered to the form as if the picker had returned to it
		// on its own.
		shadowOf(form).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent ask) throws ClassNotFoundException {
		// The activity class is taken from the component name in the intent, so one helper serves
		// both picker screens.
		return open((Class<Activity>) Class.forName(ask.getComponent().getClassName()), ask);
	}

	@Test
	public void listShowsTheUsersContractsAndASearchedRowOpensTheContractShown() {
		// This contract belongs to U003, so U001's list still shows exactly the two contracts
		// added by listSearched.
		pact("他人合同", "U003");
		ContractListActivity a = listSearched("");
		ListView lv = rows(a, 2);
		View r = lv.getChildAt(0);
		assertEquals("办公家具合同", text(r, R.id.contract_name_tv));
		assertEquals("2023-11-15", text(r, R.id.contract_time_tv));
		assertEquals("供货100套", text(r, R.id.contract_rank_tv));
		assertEquals("执行中", text(r, R.id.contract_state_tv));

		((EditText) a.findViewById(R.id.et_search)).setText("仓储服务合同");
		lv = rows(a, 1);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		ContractDetailActivity d = open(ContractDetailActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("仓储服务合同", text(d, R.id.et_name));
		assertEquals("销售合同", text(d, R.id.et_type));
		assertEquals("5000.0", text(d, R.id.et_money));
		assertEquals("一次付清", text(d, R.id.et_pay_mode));
		assertEquals("远山贸易", text(d, R.id.et_customer_name));
		assertEquals("办公桌", text(d, R.id.et_product));
		assertEquals("100", text(d, R.id.et_order_number));
		assertEquals("张三", text(d, R.id.et_second));
	}

	@Test
	public void addWithPickersStoresTheContractAndTheNewListShowsIt() throws Exception {
		ContractListActivity list = open(ContractListActivity.class);
		click(list, R.id.top_img_history);
		ContractAddActivity add = open(ContractAddActivity.class, shadowOf(list).getNextStartedActivity());
		int[] ids = {R.id.et_name, R.id.et_money, R.id.et_order_number, R.id.et_content, R.id.et_first, R.id.et_second};
		String[] typed = {"年度维保合同", "8000", "20", "全年维保", "钱七", "张三"};
		for (int i = 0; i < ids.length; i++) {
			((EditText) add.findViewById(ids[i])).setText(typed[i]);
		}
		// Row 1 of each picker is the choice asserted next: 服务合同 for the type and 分期付款 for the pay
		// style.
		pick(add, R.id.iv_arrow_type, 1);
		pick(add, R.id.iv_arrow_pay_type, 1);
		assertEquals("服务合同", text(add, R.id.et_type));
		assertEquals("分期付款", text(add, R.id.et_pay_mode));
		click(add, R.id.iv_arrow_customer);
		SortModel customer = new SortModel();
		customer.setcCustomercode("K02");
		customer.setResponsiblepersonname("钱七");
		// The customer picker is never opened. A SortModel holding only the code and the
		// responsible person is handed back as its result, and the product is handled the same way
		// below.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked("customer", customer));
		click(add, R.id.iv_arrow_product);
		ProductListBean.Product product = new ProductListBean().new Product();
		product.pCode = "P02";
		product.pName = "文件柜";
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked("product", product));

		click(add, R.id.tv_right_title);
		waitUntil(add::isFinishing);
		assertEquals("添加合同成功!", ShadowToast.getTextOfLatestToast());
		JsonObject p = stub.find("contracts", "paPactname", "年度维保合同");
		assertEquals("服务合同", p.get("tPatypename").getAsString());
		assertEquals("分期付款", p.get("paystylename").getAsString());
		assertEquals("青石建材", p.get("customername").getAsString());
		assertEquals("文件柜", p.get("productname").getAsString());
		assertEquals(8000f, p.get("paPactprice").getAsFloat(), 0);
		assertEquals(20, p.get("paPactordernum").getAsInt());
		// groupid is not entered on the form, yet the stored contract carries G01.
		assertEquals("G01", p.get("groupid").getAsString());
		Intent next = shadowOf(add).getNextStartedActivity();
		// addContractSuc is 1 after an add and 2 after an edit; the intent reopens the list, which
		// must then show the new contract.
		assertEquals(1, next.getIntExtra("addContractSuc", 0));
		assertEquals("年度维保合同", text(rows(open(ContractListActivity.class, next), 1).getChildAt(0), R.id.contract_name_tv));
	}

	@Test
	public void swipeEditUpdatesTheSearchedContractAndKeepsCodesNotPickedAgain() throws Exception {
		ContractListActivity a = listSearched("仓储服务合同");
		// Child 0 of the swipe menu is the edit button and child 1 is the delete button.
		swipeMenu(rows(a, 1)).getChildAt(0).performClick();
		ContractEditActivity e = open(ContractEditActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("仓储服务合同", text(e, R.id.et_name));
		assertEquals("销售合同", text(e, R.id.et_type));
		((EditText) e.findViewById(R.id.et_money)).setText("6000");
		click(e, R.id.iv_arrow_pay_type);
		PayTypeBean.Pay pay = new Gson().fromJson("{paystylecode:'PS03',paystylename:'货到付款'}", PayTypeBean.Pay.class);
		shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivity(), Activity.RESULT_OK, picked("pay", pay));
		// The codes not picked again are posted anyway; cleared in the store here, they come back from the app
		JsonObject p = stub.find("contracts", "paPactname", "仓储服务合同");
		for (String k : new String[] {"tTypecode", "cCustomercode", "pCode"}) {
			p.remove(k);
		}

		click(e, R.id.tv_right_title);
		waitUntil(e::isFinishing);
		assertEquals("修改合同成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("T01", p.get("tTypecode").getAsString());
		assertEquals("K01", p.get("cCustomercode").getAsString());
		assertEquals("P01", p.get("pCode").getAsString());
		assertEquals(6000f, p.get("paPactprice").getAsFloat(), 0);
		assertEquals("货到付款", p.get("paystylename").getAsString());
		assertEquals("销售合同", p.get("tPatypename").getAsString());
		// The other contract keeps its price, so the edit changed only the contract that was
		// searched for.
		assertEquals(5000f, stub.find("contracts", "paPactname", "办公家具合同").get("paPactprice").getAsFloat(), 0);
		assertEquals(2, shadowOf(e).getNextStartedActivity().getIntExtra("addContractSuc", 0));
	}

	@Test
	public void swipeDeleteRemovesTheSearchedContractFromServerAndList() {
		ContractListActivity a = listSearched("仓储服务合同");
		swipeMenu(rows(a, 1)).getChildAt(1).performClick();
		// Deletion completes asynchronously, so the test waits for the store before it checks the
		// filtered list, which should then be empty.
		waitUntil(() -> stub.find("contracts", "paPactname", "仓储服务合同") == null);
		rows(a, 0);
		assertNotNull(stub.find("contracts", "paPactname", "办公家具合同"));
		((EditText) a.findViewById(R.id.et_search)).setText("");
		assertEquals("办公家具合同", text(rows(a, 1).getChildAt(0), R.id.contract_name_tv));
	}
}
