/*
 * Tests attendance signing. slots logs in, follows the hub's sign image to the day's slot list and
 * waits for its standard times. Slots 1 to 4 (morning start, morning end, afternoon start,
 * afternoon end) reach SignActivity as the "sign" extra. signHere sets up location and the
 * Geocoder, taps sign and sends a GPS fix. takePhoto answers the camera intent by writing the file
 * the screen reads, and signs reads stored records back by slot.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SignTest extends AppTest {

	/**
	 * The Geocoder returns this line, and the tests expect it in the stored place and on the list.
	 */
	private static final String PLACE = "北京市东城区东长安街1号";

	/** Today's slot list, opened from the attendance hub's sign image. */
	private static MyCheckWorkAttendanceActivity slots() {
		loginAs("13800000001");
		MyCheckActivity hub = open(MyCheckActivity.class);
		click(hub, R.id.check_img_check);
		MyCheckWorkAttendanceActivity a = open(MyCheckWorkAttendanceActivity.class, shadowOf(hub).getNextStartedActivity());
		waitUntil(() -> !text(a, R.id.morning_end_time).isEmpty());
		return a;
	}

	/**
	 * Filters the store's signs on their "sign" field; a record without that field would throw at
	 * getAsInt.
	 */
	private static List<JsonObject> signs(int slot) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : stub.list("signs")) {
			if (e.getAsJsonObject().get("sign").getAsInt() == slot) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	/** Signs in the given slot screen: the device is at a GPS fix whose address the Geocoder knows. */
	private static void signHere(SignActivity s) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) s.getSystemService(Activity.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, PLACE);
		// The Geocoder is read from the screen's locationClient field, so the primed address
		// reaches the lookup it makes; renaming either field breaks this.
		Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(s, "locationClient"), "geocoder");
		shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
		click(s, R.id.btn_sign);
		// A fix can be delivered only once the screen has registered a listener, which it does
		// after the sign tap.
		waitUntil(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9087);
		fix.setLongitude(116.3975);
		shadowOf(lm).simulateLocation(fix);
	}

	/** Takes a photo in the sign screen: the camera writes its file and returns. */
	private static void takePhoto(SignActivity s) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(s, R.id.btn_take_pic);
		Intent camera = shadowOf(s).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The test writes an 80 by 60 JPEG to the path the screen reads, then returns RESULT_OK
		// with no data, as a camera does.
		File photo = new File(Environment.getExternalStorageDirectory(), "temple/temp.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(s).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) s.findViewById(R.id.iv)).getDrawable());
	}

	/** The morning start time is shown too. */
	@Test
	public void slotsShowStandardTimesAndTodaysSignAndASignedSlotSaysSo() {
		JsonObject g = new JsonObject();
		g.addProperty("usercode", "U001");
		g.addProperty("sign", 1);
		g.addProperty("time", "08:55");
		g.addProperty("place", PLACE);
		// Created now, so the record counts as today's sign for slot 1.
		g.addProperty("createtime", System.currentTimeMillis());
		stub.add("signs", g);
		MyCheckWorkAttendanceActivity a = slots();
		waitUntil(() -> "08:55".equals(text(a, R.id.moning_stare_check_time)));
		assertEquals("09:00", text(a, R.id.morning_stare_time));
		assertEquals("12:00", text(a, R.id.morning_end_time));
		assertEquals("13:30", text(a, R.id.go_off_work_start_time));
		assertEquals("18:00", text(a, R.id.go_off_work_end_time));
		assertEquals(PLACE, text(a, R.id.address_state_morning));
		assertNotNull(((ImageView) a.findViewById(R.id.moning_start_state_img)).getDrawable());
		// The morning-end slot is unsigned, so it has no state image.
		assertNull(((ImageView) a.findViewById(R.id.moning_end_state_img)).getDrawable());
		click(a, R.id.morning_stare_rl);
		assertEquals("已签到", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		click(a, R.id.morning_end_rl);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
		// Morning end is slot 2.
		assertEquals(2, next.getIntExtra("sign", 0));
	}

	/** Signing returns to the list, which reloads; no second list screen opens. */
	@Test
	public void signOutWithPhotoAndLocationIsStoredAndTheListShowsIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyCheckWorkAttendanceActivity list = slots();
		click(list, R.id.go_off_work_end_rl);
		Intent toSign = shadowOf(list).getNextStartedActivity();
		SignActivity s = open(SignActivity.class, toSign);
		takePhoto(s);
		signHere(s);
		waitUntil(s::isFinishing);
		assertEquals("签到成功!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(s).getNextStartedActivity());
		JsonObject g = signs(4).get(0);
		assertEquals(PLACE, g.get("place").getAsString());
		// The longitude is stored as a string equal to the fix's value.
		assertEquals("116.3975", g.get("longitude").getAsString());
		assertEquals("G01", g.get("groupid").getAsString());
		assertTrue(g.get("img").getAsString().startsWith("https://crm.example:8080/crmapp/upload/"));
		// The test hands the sign screen's result to the list itself; delivering it is what starts
		// the refresh waited for next.
		shadowOf(list).receiveResult(toSign, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		waitUntil(() -> PLACE.equals(text(list, R.id.address_go_off_work_end)));
		assertEquals(g.get("time").getAsString(), text(list, R.id.go_off_work_end_Check_time));
		click(list, R.id.go_off_work_end_rl);
		assertEquals("已签到", ShadowToast.getTextOfLatestToast());
	}

	/** A photo upload and a sign that fail on the network (no reply) say so and the screens stay. */
	@Test
	public void uploadAndSignFailingOnTheNetworkSaySo() throws Exception {
		MyCheckWorkAttendanceActivity list = slots();
		click(list, R.id.morning_end_rl);
		Intent toSign = shadowOf(list).getNextStartedActivity();
		SignActivity withPhoto = open(SignActivity.class, toSign);
		// Both screens come from the same intent: one gets a photo and fails on upload, the other
		// has none and fails on the sign request.
		SignActivity without = open(SignActivity.class, toSign);
		takePhoto(withPhoto);
		stub.stop();
		try {
			click(withPhoto, R.id.btn_sign);
			// With a photo, the sign tap uploads it first; the toast ends with the error's
			// message, here null.
			waitUntil(() -> "头像上传失败!null".equals(ShadowToast.getTextOfLatestToast()));
			signHere(without);
			waitUntil(() -> "签到失败!null".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			stub.start();
		}
		assertFalse(withPhoto.isFinishing() || without.isFinishing());
	}

	/** A slot signed meanwhile (from a list loaded before) is refused by the server and the screen stays. */
	@Test
	public void signingASlotTwiceIsRefused() {
		MyCheckWorkAttendanceActivity list = slots();
		click(list, R.id.go_off_work_start_rl);
		Intent toSign = shadowOf(list).getNextStartedActivity();
		SignActivity first = open(SignActivity.class, toSign);
		// Both screens are opened before either signs, so the second still offers the slot that
		// the first then signs.
		SignActivity second = open(SignActivity.class, toSign);
		signHere(first);
		waitUntil(first::isFinishing);
		signHere(second);
		// A refusal gives nothing to wait on, so the test lets 1.5 seconds of wall time pass
		// before checking that the second screen stayed open.
		long end = System.currentTimeMillis() + 1500;
		waitUntil(() -> System.currentTimeMillis() > end);
		assertFalse(second.isFinishing());
		// Only the first sign of slot 3 was stored.
		assertEquals(1, signs(3).size());
	}
}
