/*
 * Tests the product list screen. products logs in, opens the screen with the given intent and
 * looks up the row named 鼠标, so each test goes on with the first page in place. pullUp hands the
 * list's parent pull view to PullUp. The tests cover appending pages, opening the detail of a
 * later-page row, pulls that fail, and picker mode, which the addproduct extra switches on.
 */
package com.pelnorex.xiaoyao.Activity;

import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.list;
import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.row;
import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.stub.CrmStub;
import com.pelnorex.stub.Customers;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The company's products, ten a page: paging, the detail, and picker mode. */
public class ProductListActivityTest extends AppTest {

	private static ProductListActivity products(Intent intent) {
		loginAs("13800000001");
		ProductListActivity a = open(ProductListActivity.class, intent);
		// Finding this row requires the first page to have loaded before a test continues.
		row(list(a, R.id.listview), R.id.tv_name, "鼠标");
		return a;
	}

	private static void pullUp(ListView lv) {
		// The ListView is the refreshable view inside the PullToRefreshListView, so its parent is
		// the view that takes the drag.
		PullUp.on((PullToRefreshListView) lv.getParent());
	}

	@Test
	public void pullUpAppendsTheNextPageAndAnEmptyPageSaysSo() {
		ListView lv = list(products(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)), R.id.listview);
		// 11 counts the header row plus ten products.
		assertEquals(11, lv.getAdapter().getCount());
		pullUp(lv);
		// Finding this second-page row shows the pull appended; 14 is 11 plus three products.
		TextView spec = (TextView) row(lv, R.id.tv_name, "客户管理软件").findViewById(R.id.tv_spec);
		assertEquals("年度授权", spec.getText().toString());
		assertEquals(14, lv.getAdapter().getCount());
		pullUp(lv);
		// A second pull gets an empty page, which shows this toast and leaves the count at 14.
		waitUntil(() -> "没有更多数据了...".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(14, lv.getAdapter().getCount());
	}

	// After a pull-up the tapped row is the product shown there; 规格 shows the specification.
	@Test
	public void rowOnALaterPageOpensItsDetail() {
		ProductListActivity a = products(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class));
		ListView lv = list(a, R.id.listview);
		pullUp(lv);
		tap(lv, R.id.tv_name, "交换机");
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
		ProductDetailActivity d = open(ProductDetailActivity.class, next);
		assertEquals("产品编号:  CP012", text(d, R.id.tv_num));
		assertEquals("产品名称:  交换机", text(d, R.id.tv_name));
		// The labels carry fixed padding spaces, so the expected strings must match that spacing
		// exactly.
		assertEquals("规格:       24口", text(d, R.id.tv_stand));
		assertEquals("类别:        网络", text(d, R.id.tv_category));
		assertEquals("备注:        交换机，现货供应", text(d, R.id.tv_remark));
		// The price shows as a floating-point value, hence 1299.0.
		assertEquals("现价:1299.0", text(d, R.id.tv_price));
	}

	// A pull that fails (no network, then a server error) ends its indicator.
	@Test
	public void failedPullEndsTheIndicator() throws Exception {
		ListView lv = list(products(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)), R.id.listview);
		View footer = ((PullToRefreshListView) lv.getParent()).getChildAt(1);
		// The first failure is on the network with the stub stopped; the second, after the
		// restart, is a server error from the fail route.
		stub.stop();
		try {
			pullUp(lv);
			// VISIBLE straight after the drag shows the pull began before the failure ended it.
			assertEquals(View.VISIBLE, footer.getVisibility());
			waitUntil(() -> footer.getVisibility() == View.GONE);
		} finally {
			stub.start();
		}
		stub.route("selectProduct.do", r -> CrmStub.fail());
		try {
			pullUp(lv);
			assertEquals(View.VISIBLE, footer.getVisibility());
			waitUntil(() -> footer.getVisibility() == View.GONE);
		} finally {
			Customers.register(stub);
		}
	}

	@Test
	public void pickerReturnsTheTappedProduct() {
		// With addproduct true a tap does not open the detail; the screen finishes with RESULT_OK
		// and puts the product in the "product" extra.
		ProductListActivity a = products(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("addproduct", true));
		tap(list(a, R.id.listview), R.id.tv_name, "打印机");
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		ProductListBean.Product p = (ProductListBean.Product) shadowOf(a).getResultIntent().getSerializableExtra("product");
		assertEquals("CP004", p.pCode);
	}
}
