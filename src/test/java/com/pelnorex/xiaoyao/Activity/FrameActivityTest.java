/*
 * Tests the main frame: a five-page ViewPager whose pages are activities hosted by the frame's
 * LocalActivityManager, plus a bottom tab bar. Helpers fetch a page's activity by its id and
 * identify drawables by the resource they were created from. This lets assertions check tab
 * backgrounds, icons and text colours without comparing images. The tests cover tab clicks and
 * swipes, the back-key exit dialog, the update check against the stub's versions list, the home
 * and CRM grids with CRM stage counts, and the Mine page's profile and avatar.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class FrameActivityTest extends AppTest {

	/** Opens the frame. */
	static FrameActivity openFrame() {
		return open(FrameActivity.class);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T page(FrameActivity f, String id) {
		return (T) f.getLocalActivityManager().getActivity(id);
	}

	/**
	 * Returns the resource id Robolectric recorded when the drawable was created. With background
	 * true it reads the view's background, otherwise the ImageView's image.
	 */
	static int res(View v, boolean background) {
		return shadowOf(background ? v.getBackground() : ((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	/**
	 * An active tab shows the main_index_view_bg background and login_bg text colour; an inactive
	 * one shows main_index_view_fg and frame_text. Both show the given icon.
	 */
	private static void assertTab(FrameActivity f, int tab, int img, int tv, int icon, boolean on) {
		assertEquals(on ? R.drawable.main_index_view_bg : R.drawable.main_index_view_fg, res(f.findViewById(tab), true));
		assertEquals(icon, res(f.findViewById(img), false));
		assertEquals(f.getResources().getColor(on ? R.color.login_bg : R.color.frame_text), textColor(f, tv));
	}

	/**
	 * Lets the given milliseconds of wall-clock time pass through waitUntil rather than a plain
	 * sleep, so the wait goes through the same polling the other tests use.
	 */
	private static void idleFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void tabAndSwipeShowTheirPageAndMarkTheirTab() {
		loginAs("13800000001");
		FrameActivity f = openFrame();
		ViewPager pager = (ViewPager) f.findViewById(R.id.FramePager);
		// Five pages. Clicking the CRM tab must select item 3, the fourth page.
		assertEquals(5, pager.getAdapter().getCount());
		click(f, R.id.MyBottemCrm);
		assertEquals(3, pager.getCurrentItem());
		// The CRM activity's decor view sits directly in the pager, so the page shown is the
		// hosted activity's own window.
		assertSame(pager, page(f, "crm").getWindow().getDecorView().getParent());
		assertTab(f, R.id.MyBottemCrm, R.id.MyBottemCrm_img, R.id.MyBottemCrm_tv, R.drawable.fram_crm01, true);
		assertTab(f, R.id.MyBottemHome, R.id.MyBottemHome_img, R.id.MyBottemHome_tv, R.drawable.fram_home, false);

		// Setting the item directly stands for a swipe. Idling the main looper lets the
		// page-change handling update the tabs before they are checked.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTab(f, R.id.MyBottemNews, R.id.MyBottemNews_img, R.id.MyBottemNews_tv, R.drawable.fram_news01, true);
		assertTab(f, R.id.MyBottemCrm, R.id.MyBottemCrm_img, R.id.MyBottemCrm_tv, R.drawable.fram_crm, false);
	}

	/** Presses back the way the key reaches the frame's window: down, then up. */
	private static void back(FrameActivity f) {
		f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backAsksFirstCancelStaysConfirmFinishes() {
		loginAs("13800000001");
		FrameActivity f = openFrame();
		// Idle first so focus settles. The focused view must belong to the home page's window,
		// which is where the back key lands.
		shadowOf(Looper.getMainLooper()).idle();
		View focused = f.getWindow().getDecorView().findFocus();
		assertNotNull(focused);
		assertSame(focused, page(f, "home").getWindow().getDecorView().findFocus());
		back(f);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定要退出吗？", shadowOf(d).getMessage());
		// The positive button is the one labelled 取消 and must leave the frame open; later the
		// negative button, labelled 确定, must finish it.
		Button cancel = d.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("取消", cancel.getText());
		cancel.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertFalse(f.isFinishing());

		// Switching to Mine before the second press checks that the exit dialog is shown again as
		// a new dialog from another page.
		click(f, R.id.MyBottemMine);
		back(f);
		assertNotSame(d, ShadowAlertDialog.getLatestAlertDialog());
		Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("确定", ok.getText());
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(f.isFinishing());
	}

	@Test
	public void updateCheckIsSilentOnTheSameVersionAndOffersANewerOne() throws Exception {
		loginAs("13800000001");
		FrameActivity f = openFrame();
		// Before a newer version is added, waiting 1.5 s must produce no dialog at all.
		idleFor(1500);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The added version record carries a name, a download URL and the package bytes as Base64.
		// The installer's file must end up holding exactly these bytes.
		byte[] apk = "逍遥办公 2.1 安装包".getBytes(StandardCharsets.UTF_8);
		JsonObject v = new JsonObject();
		v.addProperty("versionName", "2.1");
		v.addProperty("url", "https://crm.example:8080/crmapp/download/xiaoyao-2.1.apk");
		v.addProperty("apk", Base64.getEncoder().encodeToString(apk));
		stub.list("versions").add(v);
		// The finally removes the added version, so other tests see the versions list as it was
		// even if an assertion fails.
		try {
			FrameActivity f2 = openFrame();
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本 2.1，是否下载更新？", shadowOf(offer).getMessage());
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Accepting the offer opens a second dialog containing update_progress. It closes when
			// the download ends, and the install intent follows.
			AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
			assertNotSame(offer, progress);
			assertNotNull(progress.findViewById(R.id.update_progress));
			waitUntil(() -> !progress.isShowing());
			Intent install = shadowOf(f2).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			stub.list("versions").remove(v);
		}
	}

	@Test
	public void homeGridCellsStartTheirScreens() {
		loginAs("13800000001");
		FrameActivity f = openFrame();
		HomeActivity home = page(f, "home");
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		String[] labels = { "我的物料", "我的考勤", "我的费用", "我的日程", "我的签到", "我的报表", "我的分享", "我的排行" };
		Class<?>[] screens = { MyGoodsListActivity.class, MyCheckActivity.class, CostListActivity.class,
				AddScheduleActivity.class, MyCheckWorkAttendanceActivity.class, MyReportFormActivity.class,
				FileSharingActivity.class, RankingFrameActivity.class };
		// Eight cells. labels and screens share an index, so cell i must read labels[i] and start
		// screens[i].
		assertEquals(8, grid.getChildCount());
		for (int i = 0; i < 8; i++) {
			assertEquals(labels[i], text(grid.getChildAt(i), R.id.ItemText));
			// Position i with id i stands for a tap on cell i.
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals(screens[i].getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
		}
	}

	static int textColor(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getCurrentTextColor();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void crmTabCountsTheUsersChancesPerStage() {
		// Seven chances are seeded, six for U001 and one for U002. Only the logged-in U001's six
		// are counted, so the total shows 6.
		String[][] chances = { { "U001", "1" }, { "U001", "1" }, { "U001", "3" }, { "U001", "6" },
				{ "U001", "7" }, { "U001", "8" }, { "U002", "1" } };
		for (String[] c : chances) {
			JsonObject o = new JsonObject();
			o.addProperty("usercode", c[0]);
			o.addProperty("sSalestagecode", Integer.parseInt(c[1]));
			stub.add("chances", o);
		}
		loginAs("13800000001");
		FrameActivity f = openFrame();
		CRMActivity crm = page(f, "crm");
		// Waiting on the total shows the load has finished. The percentages are shares of the six,
		// rounded to two decimals: stage 1 has two chances, 2/6 = 33.33%, and a single chance
		// gives 1/6 = 16.67%.
		waitUntil(() -> text(crm, R.id.crm08).equals("业务数量：6"));
		assertEquals("2", text(crm, R.id.crm_tv_00));
		assertEquals("0", text(crm, R.id.crm_tv_01));
		assertEquals("1", text(crm, R.id.crm_tv_02));
		assertEquals("2", text(crm, R.id.crm_tv_05));
		assertEquals("成单(2)", text(crm, R.id.crm_tv_06));
		assertEquals("丢单(1)", text(crm, R.id.crm_tv_07));
		assertEquals("33.33%", text(crm, R.id.crm_tv_1));
		assertEquals("16.67%", text(crm, R.id.crm_tv_3));
		assertEquals("16.67%", text(crm, R.id.crm_tv_6));

		GridView grid = (GridView) crm.findViewById(R.id.gridview);
		// The CRM grid has five cells; position 3 must open the contract list.
		assertEquals(5, grid.getAdapter().getCount());
		grid.performItemClick(null, 3, 3);
		assertEquals(ContractListActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mineTabShowsNameMobileAndAvatar() throws Exception {
		// The launcher icon's bytes are served at a stub route, and the seeded user's img is
		// pointed at that URL.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
		stub.route("upload/avatar.png", r -> png);
		stub.find("users", "usercode", "U001").addProperty("img", "https://crm.example:8080/crmapp/upload/avatar.png");
		loginAs("13800000001");
		FrameActivity f = openFrame();
		MineActivity mine = page(f, "mine");
		waitUntil(() -> text(mine, R.id.username).equals("张三"));
		assertEquals("13800000001", text(mine, R.id.phone));
		ImageView avatar = (ImageView) mine.findViewById(R.id.photoView);
		// The avatar counts as loaded once it has a drawable that was not created from the temp
		// placeholder resource.
		waitUntil(() -> avatar.getDrawable() != null && res(avatar, false) != R.drawable.temp);
	}
}
