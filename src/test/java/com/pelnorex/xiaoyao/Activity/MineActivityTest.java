/*
 * Each test starts from a Mine screen opened for the seeded user and waits until its name and
 * phone are shown. It then taps one entry and checks the intent it starts or the toast it shows.
 * The entries covered are the read-only details, about with its call action, the app-details
 * settings, the unopened setting, logout, and the actions after a lookup that finds no user.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: the profile it loads and its actions. */
public class MineActivityTest extends AppTest {

	private MineActivity mine;

	@Before
	public void openLoaded() {
		loginAs("13800000001");
		mine = open(MineActivity.class);
		// Waiting on the name makes sure the profile load has finished before any tap.
		waitUntil(() -> text(mine, R.id.username).equals("张三"));
		assertEquals("13800000001", text(mine, R.id.phone));
	}

	/**
	 * Returns the intent the tap started, or null if it started none.
	 */
	private Intent tap(int id) {
		click(mine, id);
		return shadowOf(mine).getNextStartedActivity();
	}

	@Test
	public void personalDetailsShowTheLoadedUserReadOnly() {
		UserDetailActivity d = open(UserDetailActivity.class, tap(R.id.rl_me));
		assertEquals("张三", text(d, R.id.et_nickname));
		assertEquals("男", text(d, R.id.et_sex));
		assertEquals("C001", text(d, R.id.et_company));
		assertEquals("G01", text(d, R.id.et_department));
		assertEquals("销售经理", text(d, R.id.et_post));
		assertEquals("13800000001", text(d, R.id.et_mobile));
		assertEquals("10001", text(d, R.id.et_qq));
		assertEquals("zhangsan@xiaoyao.example", text(d, R.id.et_email));
		// Read-only details: the fields cannot take focus and the edit icon is gone.
		assertFalse(d.findViewById(R.id.et_nickname).isFocusable());
		assertEquals(View.GONE, d.findViewById(R.id.iv_update0).getVisibility());
	}

	@Test
	public void aboutShowsTheVersionAndDialsTheNumber() {
		AboutActivity a = open(AboutActivity.class, tap(R.id.ll_version));
		assertEquals("当前版本 2.0", text(a, R.id.tv_version));
		click(a, R.id.tv_phone);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://" + text(a, R.id.tv_phone), call.getDataString());
	}

	@Test
	public void clearCacheOpensTheAppDetailsSettings() {
		Intent i = tap(R.id.rl_cache);
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", i.getAction());
		assertEquals("package:com.pelnorex.xiaoyao", i.getDataString());
	}

	@Test
	public void settingsIsNotOpenYet() {
		click(mine, R.id.ll_setting);
		assertEquals("暂未开放,请关注下一个版本...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void actionsWorkWhenTheServerReturnsNoUser() throws Exception {
		// The server returns no user for U999. The sleep followed by idling the main looper lets
		// that load finish before the taps, which must still start their screens.
		SPUtil.setStringValue(mine, "usercode", "U999");
		mine = open(MineActivity.class);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AboutActivity.class.getName(), tap(R.id.ll_version).getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), tap(R.id.ll_loginout).getComponent().getClassName());
	}

	@Test
	public void logoutClearsTheKeptValuesAndOpensAnEmptyLogin() {
		// Logout clears the kept usercode and opens a login form whose account field is empty.
		LoginActivity l = open(LoginActivity.class, tap(R.id.ll_loginout));
		assertEquals("", SPUtil.getStringValue(mine, "usercode"));
		assertEquals("", text(l, R.id.et_username));
	}
}
