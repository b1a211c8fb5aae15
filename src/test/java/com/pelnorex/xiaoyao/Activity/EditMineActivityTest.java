/*
 * Drives the profile editor the way a user reaches it: log in, open the Mine screen, wait for its
 * name to load, tap edit, then open the editor from the intent Mine started. The tests walk the
 * picture flow. A popup offers album or camera, the result is passed on as a crop request, and the
 * cropped bitmap is shown in the avatar view. Saving is checked through its toast, the Mine intent
 * it starts and the user record held by the stub server. The album test also matches the uploaded
 * bytes against the file written under external storage.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile from the Mine tab: a new avatar from the album, and fields alone. */
public class EditMineActivityTest extends AppTest {

	/**
	 * Waiting for a non-empty username makes sure Mine has loaded its user before edit is tapped,
	 * so the editor starts from a filled profile rather than empty fields.
	 */
	private EditMineActivity openEdit(String phone) {
		loginAs(phone);
		MineActivity mine = open(MineActivity.class);
		waitUntil(() -> !text(mine, R.id.username).isEmpty());
		click(mine, R.id.iv_edit);
		return open(EditMineActivity.class, shadowOf(mine).getNextStartedActivity());
	}

	/** Saves and returns the MineActivity the editor opens after updateUser.do. */
	private Intent save(EditMineActivity e) {
		// Clicking the title-bar action posts the form. The editor finishes only after the server
		// answers, so the wait also covers the request.
		click(e, R.id.tv_right_title);
		waitUntil(e::isFinishing);
		assertEquals("个人信息修改成功!", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(e).getNextStartedActivity();
		assertEquals(MineActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/** An image file, as the camera or the album would hold it. */
	private static void writePicture(File f) throws Exception {
		// Writes a 40×40 solid red PNG. Any decodable image will do, because the tests compare
		// object references and file bytes, never pixels. PNG is lossless, so the quality of 100
		// has no effect.
		Bitmap bm = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Album flow: the pick request must target the media store's external images. The file URI it
	 * returns must reappear unchanged as the data of the crop request.
	 */
	@Test
	public void albumPictureIsCroppedShownUploadedAndKeptWithTheProfile() throws Exception {
		EditMineActivity e = openEdit("13800000001");
		assertEquals("张三", text(e, R.id.et_nickname));
		click(e, R.id.photoView);
		// The chooser is a popup window, not part of the activity's view tree, so its button is
		// reached through the application's latest popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		writePicture(picked);
		// The result carries a file URI, standing for a picture chosen in the album.
		shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		IntentForResult crop = shadowOf(e).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(picked), crop.intent.getData());

		Bitmap cropped = BitmapFactory.decodeFile(picked.getPath());
		// The crop result returns the bitmap in the "data" extra. assertSame proves that this very
		// object is what the avatar view now draws.
		shadowOf(e).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		assertSame(cropped, ((BitmapDrawable) ((ImageView) e.findViewById(R.id.photoView)).getDrawable()).getBitmap());

		((EditText) e.findViewById(R.id.et_nickname)).setText("张小三");
		Intent mine = save(e);
		// The stub's stored user is looked up by usercode. U001 is the code the login test shows
		// for this phone number.
		JsonObject u = stub.find("users", "usercode", "U001");
		assertEquals("张小三", u.get("username").getAsString());
		String img = u.get("img").getAsString();
		// The picture to upload is expected at temple/temp.jpg under external storage. The bytes
		// served at the saved img URL must be identical to it.
		byte[] sent = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "temple/temp.jpg").toPath());
		try (java.io.InputStream in = new URL(img).openStream()) {
			assertArrayEquals(sent, in.readAllBytes());
		}
		// Reopening Mine from the editor's intent must show the new nickname, which shows the
		// change went to the server and came back.
		MineActivity again = open(MineActivity.class, mine);
		waitUntil(() -> text(again, R.id.username).equals("张小三"));
	}

	@Test
	public void cameraPictureIsCroppedFromWhereTheCameraWroteIt() throws Exception {
		EditMineActivity e = openEdit("13800000003");
		click(e, R.id.photoView);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
		IntentForResult shot = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// The capture request must name an output file ending in temp.jpg. The test then writes
		// its picture to that same path, standing for the camera.
		assertTrue(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith("/temp.jpg"));
		File taken = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		writePicture(taken);
		// A cancelled camera leaves an older picture behind: nothing is cropped.
		shadowOf(e).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
		// Peek leaves the queue untouched. A null here means nothing was started, which also
		// passes the check.
		IntentForResult last = shadowOf(e).peekNextStartedActivityForResult();
		assertNotEquals("com.android.camera.action.CROP", last == null ? null : last.intent.getAction());
		// An OK result with no data intent: the editor must crop from the file the camera wrote,
		// so the crop data equals that file's URI.
		shadowOf(e).receiveResult(shot.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(e).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(taken), crop.intent.getData());
		// A square crop comes out square.
		assertEquals(crop.intent.getIntExtra("outputX", 0), crop.intent.getIntExtra("outputY", 0));
	}

	/**
	 * With no new picture, only the edited qq and email change. The nickname stays the loaded one
	 * and img stays empty, so nothing was uploaded.
	 */
	@Test
	public void savingWithoutANewPicturePostsTheEditedFields() {
		EditMineActivity e = openEdit("13800000002");
		((EditText) e.findViewById(R.id.et_qq)).setText("20002");
		((EditText) e.findViewById(R.id.et_email)).setText("li@xiaoyao.example");
		save(e);
		JsonObject u = stub.find("users", "usercode", "U002");
		assertEquals("20002", u.get("qq").getAsString());
		assertEquals("li@xiaoyao.example", u.get("email").getAsString());
		assertEquals("李四", u.get("username").getAsString());
		assertEquals("", u.get("img").getAsString());
	}
}
