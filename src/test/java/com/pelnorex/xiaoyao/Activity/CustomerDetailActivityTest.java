/*
 * Tests editing a customer from its detail screen. edit logs in, taps the company in the list,
 * opens the detail and presses the right title once to switch into edit mode. The tests pick the
 * level and status through their picker screens, attach an album photo, check the phone format and
 * save, then compare the stub's stored record with what was entered. The shared helpers come from
 * CustomerActivityTest.
 */
package com.pelnorex.xiaoyao.Activity;

import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.list;
import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.pick;
import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.row;
import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnorex.stub.Auth;
import com.pelnorex.stub.CrmStub;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Editing a customer from its detail: pickers, photo, the phone check and the save. */
public class CustomerDetailActivityTest extends AppTest {

	private CustomerDetailActivity edit(String company) {
		loginAs("13800000001");
		CustomerActivity a = open(CustomerActivity.class);
		tap(list(a, R.id.lv_customer), R.id.tv_company, company);
		CustomerDetailActivity d = open(CustomerDetailActivity.class, shadowOf(a).getNextStartedActivity());
		// The first press on the right title turns on editing and changes it to 保存; a second press
		// saves.
		click(d, R.id.tv_right_title);
		return d;
	}

	@Test
	public void editPicksLevelStatusAndPhotoSavesAndTheListShowsIt() throws Exception {
		CustomerDetailActivity d = edit("北京华信科技");
		assertEquals("保存", text(d, R.id.tv_right_title));
		assertTrue(d.findViewById(R.id.et_phone).isEnabled());
		click(d, R.id.iv_level);
		pick(d, CustomerLevelActivity.class, R.id.lv_level, R.id.tv1, "重点客户");
		assertEquals("重点客户", text(d, R.id.et_level));
		click(d, R.id.iv_state);
		pick(d, CustomerStateActivity.class, R.id.lv_level, R.id.tv1, "已成交");
		assertEquals("已成交", text(d, R.id.et_state));
		CustomerActivityTest.albumPhoto(d);
		((EditText) d.findViewById(R.id.et_phone)).setText("13700001111");
		((EditText) d.findViewById(R.id.et_comp_addr)).setText("北京市朝阳区建国路5号");
		click(d, R.id.tv_right_title);
		waitUntil(d::isFinishing);
		assertEquals("修改客户成功!", ShadowToast.getTextOfLatestToast());

		JsonObject c = stub.find("customers", "id", "2");
		// The picked 重点客户 is stored as levelcode "1" and 已成交 as statuscode "3".
		assertEquals("1", c.get("levelcode").getAsString());
		assertEquals("3", c.get("statuscode").getAsString());
		assertEquals("13700001111", c.get("cPhone").getAsString());
		assertEquals("北京市朝阳区建国路5号", c.get("address").getAsString());
		// The cropped photo is uploaded first, and the stored cphoto is the address under the stub
		// server's upload path.
		assertTrue(c.get("cphoto").getAsString().startsWith("https://crm.example:8080/crmapp/upload/"));

		// The finishing detail screen starts the list again, and that list must show the new
		// level.
		CustomerActivity again = open(CustomerActivity.class, shadowOf(d).getNextStartedActivity());
		TextView level = (TextView) row(list(again, R.id.lv_customer), R.id.tv_company, "北京华信科技").findViewById(R.id.tv_post);
		assertEquals("重点客户", level.getText().toString());
	}

	@Test
	public void editedPrincipalIsSaved() {
		CustomerDetailActivity d = edit("大连港湾物流");
		((EditText) d.findViewById(R.id.et_principal)).setText("王经理");
		click(d, R.id.tv_right_title);
		waitUntil(d::isFinishing);
		assertEquals("王经理", stub.find("customers", "id", "3").get("responsiblepersonname").getAsString());
	}

	// The server rejects the photo (resultFlag 0): the user is told it failed, not that it was uploaded.
	@Test
	public void rejectedPhotoIsToldAsFailed() throws Exception {
		CustomerDetailActivity d = edit("阿里云端网络");
		CustomerActivityTest.albumPhoto(d);
		// The upload route is replaced with a failing one; the finally block calls
		// Auth.register(stub) whatever the outcome.
		stub.route("uploadPicture.do", r -> CrmStub.fail());
		try {
			click(d, R.id.tv_right_title);
			waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("头像上传失败!", ShadowToast.getTextOfLatestToast());
		} finally {
			Auth.register(stub);
		}
	}

	@Test
	public void badPhoneIsRejectedAndNothingIsSent() {
		CustomerDetailActivity d = edit("上海明达贸易");
		((EditText) d.findViewById(R.id.et_phone)).setText("1234567");
		click(d, R.id.tv_right_title);
		assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
		// The screen stays in edit mode and does not finish, and the stored phone keeps its old
		// value.
		assertEquals("保存", text(d, R.id.tv_right_title));
		assertFalse(d.isFinishing());
		assertEquals("13912340004", stub.find("customers", "id", "4").get("cPhone").getAsString());
	}
}
