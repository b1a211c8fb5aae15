/*
 * Robolectric tests of the new-customer flow against the stub data that AppTest provides. form
 * logs in, opens the add screen from the customer list and fills name, phone, email, an optional
 * level and a state; save taps save, waits for the screen to finish and looks up the stored record
 * by company name. The tests cover the stored fields, the required level, the camera-to-crop
 * hand-off, the photo upload, saving with the stub stopped, and a state list of eleven rows.
 */
package com.pelnorex.xiaoyao.Activity;

import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.list;
import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.pick;
import static com.pelnorex.xiaoyao.Activity.CustomerActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The new-customer form: required fields, the pickers, the photo (camera or album) and the save. */
public class AddCustomerActivityTest extends AppTest {

	/**
	 * pickLevel false leaves the level unchosen so levelIsRequired can check that the save is
	 * refused.
	 */
	private AddCustomerActivity form(String company, boolean pickLevel) {
		loginAs("13800000001");
		CustomerActivity list = open(CustomerActivity.class);
		click(list, R.id.top_img_history);
		// The add screen is opened from the intent the list actually started, so the launch from
		// the list is covered too.
		AddCustomerActivity a = open(AddCustomerActivity.class, shadowOf(list).getNextStartedActivity());
		((EditText) a.findViewById(R.id.et_name)).setText(company);
		((EditText) a.findViewById(R.id.et_phone)).setText("13600001234");
		((EditText) a.findViewById(R.id.et_email)).setText("xc@xingchen.example");
		if (pickLevel) {
			click(a, R.id.iv_level);
			pick(a, CustomerLevelActivity.class, R.id.lv_level, R.id.tv1, "普通客户");
		}
		click(a, R.id.iv_state);
		pick(a, CustomerStateActivity.class, R.id.lv_level, R.id.tv1, "意向客户");
		return a;
	}

	private JsonObject save(AddCustomerActivity a, String company) {
		click(a, R.id.tv_right_title);
		// The save finishes asynchronously, hence the wait; levelIsRequired relies on find
		// returning null when no record matches.
		waitUntil(a::isFinishing);
		assertEquals("添加客户成功!", ShadowToast.getTextOfLatestToast());
		return stub.find("customers", "companyname", company);
	}

	@Test
	public void savedCustomerIsStoredWithItsOwnerAndTheListHoldsIt() {
		AddCustomerActivity a = form("广州星辰电子", true);
		JsonObject c = save(a, "广州星辰电子");
		// The owner and group codes are not typed into the form, so they must come from the
		// logged-in account; levelcode and statuscode come from the two picked rows.
		assertEquals("U001", c.get("usercode").getAsString());
		assertEquals("C001", c.get("useracode").getAsString());
		assertEquals("G01", c.get("groupid").getAsString());
		assertEquals("2", c.get("levelcode").getAsString());
		assertEquals("2", c.get("statuscode").getAsString());
		assertEquals("13600001234", c.get("cPhone").getAsString());
		assertEquals("张三", c.get("responsiblepersonname").getAsString());
		assertNotNull(c.get("cCustomercode"));
		assertTrue(c.has("createtime"));
		// No photo was chosen, so the record must have no cphoto key at all.
		assertFalse(c.has("cphoto"));

		// After saving, the screen starts the list with add_Customer set to 1; reopening the list
		// from that intent checks that the new row shows the picked level name.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(1, next.getIntExtra("add_Customer", 0));
		CustomerActivity again = open(CustomerActivity.class, next);
		TextView level = (TextView) row(list(again, R.id.lv_customer), R.id.tv_company, "广州星辰电子").findViewById(R.id.tv_post);
		assertEquals("普通客户", level.getText().toString());
	}

	@Test
	public void levelIsRequired() {
		AddCustomerActivity a = form("无级别公司", false);
		click(a, R.id.tv_right_title);
		assertEquals("请选择级别!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertNull(stub.find("customers", "companyname", "无级别公司"));
	}

	// The camera writes temp.jpg in external storage and the crop must read that same file.
	@Test
	public void cameraPhotoIsCroppedFromTheFileTheCameraWrote() throws Exception {
		AddCustomerActivity a = form("拍照公司", true);
		Intent camera = CustomerActivityTest.choosePhoto(a, R.id.btn_take_photo);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The path comes from the camera intent itself, and the image is written there before the
		// result is delivered, as a real camera would do.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		CustomerActivityTest.writeImage(shot);
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop must point at that same path, so changing either location breaks the hand-off.
		assertEquals(shot.getPath(), crop.getData().getPath());
	}

	// A cropped photo is uploaded first and the customer is saved with its address.
	@Test
	public void croppedPhotoIsUploadedAndSavedWithTheCustomer() throws Exception {
		AddCustomerActivity a = form("相册公司", true);
		CustomerActivityTest.albumPhoto(a);
		JsonObject c = save(a, "相册公司");
		// Only the prefix is asserted, so any file name under the upload address passes.
		assertTrue(c.get("cphoto").getAsString().startsWith("https://crm.example:8080/crmapp/upload/"));
	}

	// With no network the save (without a photo, then with one) fails without a crash and the form stays.
	@Test
	public void saveWithoutNetworkKeepsTheForm() throws Exception {
		AddCustomerActivity plain = form("断网公司", true);
		AddCustomerActivity photo = form("断网相片公司", true);
		CustomerActivityTest.albumPhoto(photo);
		// Stopping the stub stands in for lost network; the finally restarts it so later tests
		// still run even if a wait or click throws.
		stub.stop();
		try {
			click(plain, R.id.tv_right_title);
			// The plain save's failure is seen through a log entry under that tag, the photo
			// save's through the toast; String.valueOf turns a missing toast into "null" instead
			// of throwing.
			waitUntil(() -> !ShadowLog.getLogsForTag("CRM新建客户失败信息").isEmpty());
			click(photo, R.id.tv_right_title);
			waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("头像上传失败!"));
		} finally {
			stub.start();
		}
		// Neither form closes, and the plain company must not have been stored.
		assertFalse(plain.isFinishing() || photo.isFinishing());
		assertNull(stub.find("customers", "companyname", "断网公司"));
	}

	// Eleven customer states: every row shows, the eleventh in the first colour again.
	@Test
	public void stateListOfElevenShowsEveryRow() {
		// Pads the stub's shared status list in place up to eleven entries, with codes continuing
		// from the seeded count, e.g. four seeded entries get codes 5 through 11 added.
		JsonArray states = stub.list("customerStatuses");
		int seeded = states.size();
		for (int i = seeded + 1; i <= 11; i++) {
			JsonObject s = new JsonObject();
			s.addProperty("sCustomerstatuscode", String.valueOf(i));
			s.addProperty("sCustomerstatusname", "状态" + i);
			states.add(s);
		}
		try {
			CustomerStateActivity a = open(CustomerStateActivity.class);
			View last = row(list(a, R.id.lv_level), R.id.tv1, "状态11").findViewById(R.id.photoView);
			// Reading the colour back needs the marker's background to be a ColorDrawable, or the
			// cast fails the test.
			assertEquals(a.getResources().getColor(R.color.login_bg), ((ColorDrawable) last.getBackground()).getColor());
		} finally {
			// Removes only the added entries from the end, so the shared list is back at its
			// seeded size for other tests even when the assertion failed.
			while (states.size() > seeded) {
				states.remove(seeded);
			}
		}
	}
}
