/*
 * Opens six activities directly, because no screen in the app starts them, and checks each one's
 * layout and behaviour. It covers register validation and the hand-off to the home screen, the
 * second register step's trade popup, and product paging against the shared stub. It also covers
 * the title and back handling of the remaining screens.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.stub.CrmStub;
import com.pelnorex.stub.Customers;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The six declared screens that nothing in the app opens: each opens on its layout and does what its code does. */
public class UnlinkedScreensTest extends AppTest {

	private static void type(android.app.Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	@Test
	public void registerValidatesThenOpensHomeWithTheAccount() {
		RegisterActivity a = open(RegisterActivity.class);
		assertEquals("注册", text(a, R.id.top_bar_name));
		type(a, R.id.my_mobile, "13900000009");
		type(a, R.id.pass_word, "abc123");
		type(a, R.id.pass_word_too, "abc124");
		// The passwords differ by one character, so the first click stops at the mismatch toast.
		// With that fixed, the next click stops at the agreement check, and still no activity
		// starts.
		click(a, R.id.btn_next);
		assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
		type(a, R.id.pass_word_too, "abc123");
		click(a, R.id.btn_next);
		assertEquals("请阅读服务协议", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// Ticking the agreement row swaps the box image to on_check_box. Only then does the next
		// click start HomeActivity, with the typed mobile and password as extras.
		click(a, R.id.check_box_ll);
		assertEquals(R.drawable.on_check_box,
				shadowOf(((ImageView) a.findViewById(R.id.chick_box)).getDrawable()).getCreatedFromResId());
		click(a, R.id.btn_next);
		Intent home = shadowOf(a).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("13900000009", home.getStringExtra("mobile"));
		assertEquals("abc123", home.getStringExtra("password"));
	}

	@Test
	public void registerStepTwoPicksATradeFromItsPopup() {
		RegisteNextrActivity a = open(RegisteNextrActivity.class);
		click(a, R.id.btn_next_too);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// The menu shows its popup through the application; tapping the popup's tv2 entry writes
		// 金融 into the menu and dismisses the popup.
		click(a, R.id.top_menu);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.id.tv2).performClick();
		assertEquals("金融", text(a, R.id.top_menu));
		assertFalse(pop.isShowing());
	}

	@Test
	public void editPasswordOpensOnItsForm() {
		EditPassActivity a = open(EditPassActivity.class);
		assertTrue(a.findViewById(R.id.phone) instanceof EditText);
		assertTrue(a.findViewById(R.id.sms_code) instanceof EditText);
		assertEquals("获取验证码", text(a, R.id.btn_code));
		assertNotNull(a.findViewById(R.id.tv_help));
	}

	@Test
	public void productOpensWithItsBarAndHiddenSearch() {
		// loginAs stores the seeded account's user codes, group id and phone in SPUtil before the
		// screen is created.
		loginAs("13800000001");
		ProductActivity a = open(ProductActivity.class);
		assertEquals("产  品", text(a, R.id.top_bar_name));
		assertEquals(View.GONE, a.findViewById(R.id.et_search).getVisibility());
		assertNotNull(a.findViewById(R.id.listview));
	}

	// Pulling up appends the next page (13 products, no copies).
	@Test
	public void productPullUpAppendsTheNextPage() {
		loginAs("13800000001");
		PullToRefreshListView pfv = (PullToRefreshListView) open(ProductActivity.class).findViewById(R.id.listview);
		ListView lv = pfv.getRefreshableView();
		// The first page is in once the adapter holds 11 rows; the pull-up then has to bring the
		// count to 14.
		waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 11);
		PullUp.on(pfv);
		waitUntil(() -> lv.getAdapter().getCount() == 14);
	}

	// The first page is refused: a pull ends its indicator, and once the server answers a pull brings the first page.
	@Test
	public void productPullAfterARefusedFirstPage() {
		loginAs("13800000001");
		// Every selectProduct.do request fails until the finally block re-registers the customer
		// routes on the static stub, which later tests in this class share. Putting that in
		// finally restores the routes even when an assertion fails.
		stub.route("selectProduct.do", r -> CrmStub.fail());
		PullToRefreshListView pfv = (PullToRefreshListView) open(ProductActivity.class).findViewById(R.id.listview);
		try {
			PullUp.on(pfv);
			// Child 1 of the pull view is visible right after the pull and has to turn GONE once
			// the refused reply is handled.
			assertEquals(View.VISIBLE, pfv.getChildAt(1).getVisibility());
			waitUntil(() -> pfv.getChildAt(1).getVisibility() == View.GONE);
		} finally {
			Customers.register(stub);
		}
		PullUp.on(pfv);
		waitUntil(() -> pfv.getRefreshableView().getCount() == 11);
	}

	@Test
	public void myCostDetailShowsItsTitleAndGoesBack() {
		MyCostDetailActivity a = open(MyCostDetailActivity.class);
		assertEquals("我的费用", text(a, R.id.top_bar_name));
		click(a, R.id.top_back_img);
		assertTrue(a.isFinishing());
	}

	@Test
	public void swipeSampleInflatesTheMineLayout() {
		com.baoyz.swipemenulistviewsample.MainActivity a = open(com.baoyz.swipemenulistviewsample.MainActivity.class);
		assertNotNull(a.findViewById(R.id.rl_me));
		assertEquals("", text(a, R.id.username));
	}
}
