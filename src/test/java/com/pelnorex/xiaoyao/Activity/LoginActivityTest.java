/*
 * Fills the login form, taps its buttons and checks the outcome. The seeded account finishes the
 * screen, opens the frame and keeps the user's codes through SPUtil. A wrong password toasts and
 * stays, an empty account is refused before anything is sent, and cancel empties both fields.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

	/**
	 * Opens a fresh login screen and fills both fields without submitting, so each test decides
	 * which button to press.
	 */
	private LoginActivity type(String account, String password) {
		LoginActivity a = open(LoginActivity.class);
		((EditText) a.findViewById(R.id.et_username)).setText(account);
		((EditText) a.findViewById(R.id.et_password)).setText(password);
		return a;
	}

	@Test
	public void seededAccountLogsInKeepsItsCodesAndOpensTheFrame() {
		LoginActivity a = type("13800000001", "123456");
		click(a, R.id.btn_login);
		waitUntil(a::isFinishing);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
		// The kept codes are those of the seeded account: U001, company C001, group G01, with the
		// phone number as username.
		assertEquals("U001", SPUtil.getStringValue(a, "usercode"));
		assertEquals("C001", SPUtil.getStringValue(a, "useracode"));
		assertEquals("G01", SPUtil.getStringValue(a, "groupid"));
		assertEquals("13800000001", SPUtil.getStringValue(a, "username"));
		// The password is not kept in the app's storage.
		assertFalse(a.getSharedPreferences("xiaoyao_user", 0).getAll().containsValue("123456"));
	}

	@Test
	public void wrongPasswordToastsAndStays() {
		LoginActivity a = type("13800000001", "654321");
		click(a, R.id.btn_login);
		// The failure arrives after the request returns, so wait for any toast before checking its
		// text.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录失败，请尝试重新登录", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void emptyAccountAsksForItAndSendsNothing() {
		LoginActivity a = type("", "123456");
		click(a, R.id.btn_login);
		// Checked right after the click with no wait: the empty-account toast appears at once, and
		// usercode stays empty because no login happened.
		assertEquals("请输入个人帐号", ShadowToast.getTextOfLatestToast());
		assertEquals("", SPUtil.getStringValue(a, "usercode"));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void cancelClearsBothFields() {
		LoginActivity a = type("13800000001", "123456");
		click(a, R.id.btn_cancel);
		// Cancel must empty both fields.
		assertTrue(text(a, R.id.et_username).isEmpty());
		assertTrue(text(a, R.id.et_password).isEmpty());
	}
}
