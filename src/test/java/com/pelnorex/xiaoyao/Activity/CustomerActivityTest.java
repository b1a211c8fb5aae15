/*
 * Tests the customer list and supplies static helpers that CustomerDetailActivityTest imports.
 * list unwraps a pull-to-refresh view into its inner list. find scans the adapter by building each
 * row, row waits until a text appears, and tap clicks that row by its position. pick opens a
 * screen that the caller started for a result, taps a row in it and passes its result back.
 * writeImage, choosePhoto and albumPhoto run the photo flow of choosing an image from the album
 * and cropping it, returning each result to the screen by hand.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The customer list: U001's customers sorted by pinyin, the side bar, a row's detail, and picker mode. */
public class CustomerActivityTest extends AppTest {

	static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		// Both layouts are handled here, a plain ListView and one wrapped in
		// PullToRefreshListView, so the helpers work on any of the screens.
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	static int find(ListView lv, int textId, String text) {
		ListAdapter ad = lv.getAdapter();
		// A null adapter ends the loop at once, so a list that is not loaded yet gives -1, just
		// like a text that is absent.
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			// Rows that have no view with textId are skipped rather than failing the search.
			TextView t = (TextView) ad.getView(i, null, lv).findViewById(textId);
			if (t != null && text.equals(t.getText().toString())) {
				return i;
			}
		}
		return -1;
	}

	/** The row that shows text in its view textId, once the list has it. */
	static View row(ListView lv, int textId, String text) {
		waitUntil(() -> find(lv, textId, text) >= 0);
		// waitUntil only reports success, so find runs again to get the position.
		return lv.getAdapter().getView(find(lv, textId, text), null, lv);
	}

	static void tap(ListView lv, int textId, String text) {
		row(lv, textId, text);
		int pos = find(lv, textId, text);
		// The adapter's own item id is passed, so the click reaches the handler with the same id a
		// real tap would give it.
		lv.performItemClick(null, pos, lv.getAdapter().getItemId(pos));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the picker the caller started, taps the row showing name and hands its answer back. */
	static <T extends Activity> void pick(Activity caller, Class<T> cls, int listId, int textId, String name) {
		Intent req = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), req.getComponent().getClassName());
		T p = open(cls, req);
		tap(list(p, listId), textId, name);
		// The picker must finish on its own once the row is tapped; its result code and intent are
		// then delivered to the caller.
		assertTrue(p.isFinishing());
		shadowOf(caller).receiveResult(req, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	static void writeImage(File f) throws IOException {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank 40×40 bitmap is written as a JPEG at quality 90, which gives a real file
			// that BitmapFactory can decode later.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Taps the photo and presses a button of the popup (拍照 or 从相册选择); returns the request the screen then starts. */
	static Intent choosePhoto(Activity a, int button) {
		a.findViewById(R.id.photoView).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(button).performClick();
		return shadowOf(a).getNextStartedActivityForResult().intent;
	}

	/** Picks an image file from the album; the screen asks to crop it and gets the cropped picture back. */
	static void albumPhoto(Activity a) throws IOException {
		Intent pickReq = choosePhoto(a, R.id.btn_pick_photo);
		assertEquals(Intent.ACTION_PICK, pickReq.getAction());
		File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
		writeImage(img);
		// The album's answer carries the file uri as the intent's data, and the screen must then
		// ask to crop that same path.
		shadowOf(a).receiveResult(pickReq, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(img.getPath(), crop.getData().getPath());
		Bitmap cropped = BitmapFactory.decodeFile(crop.getData().getPath());
		// The decoded bitmap goes back under the "data" extra as the crop result.
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
	}

	@Test
	public void listsOwnCustomersByPinyinWithLetterHeadersAndSideBar() {
		loginAs("13800000001");
		CustomerActivity a = open(CustomerActivity.class);
		ListView lv = list(a, R.id.lv_customer);
		row(lv, R.id.tv_company, "阿里云端网络");
		String[] names = {"阿里云端网络", "北京华信科技", "大连港湾物流", "上海明达贸易", "3D打印工坊"};
		// 3D打印工坊 starts with a digit, so it falls under # and sorts after every lettered name.
		String[] letters = {"A", "B", "D", "S", "#"};
		// There are five customers plus position 0, which is why each row below is read at i + 1.
		assertEquals(names.length + 1, lv.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			View r = lv.getAdapter().getView(i + 1, null, lv);
			assertEquals(names[i], ((TextView) r.findViewById(R.id.tv_company)).getText().toString());
			assertEquals(letters[i], ((TextView) r.findViewById(R.id.catalog)).getText().toString());
		}
		assertEquals("重点客户", ((TextView) row(lv, R.id.tv_company, "上海明达贸易").findViewById(R.id.tv_post)).getText().toString());
		assertEquals(-1, find(lv, R.id.tv_company, "天津宏远机械"));

		View bar = a.findViewById(R.id.sidrbar);
		long t = SystemClock.uptimeMillis();
		// 1.5/27 of the height is the middle of the second slot, B, on a 27-slot bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 27, 0));
		assertEquals("B", text(a, R.id.dialog));
		assertEquals(View.VISIBLE, a.findViewById(R.id.dialog).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		// After the looper runs, the first visible row is the first B customer.
		assertEquals("北京华信科技", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_company)).getText().toString());
	}

	// U003 has no customers: touching the side bar shows the letter and scrolls nothing.
	@Test
	public void sideBarOfAnEmptyListShowsTheLetter() {
		loginAs("13800000003");
		CustomerActivity a = open(CustomerActivity.class);
		// The test waits for a log line under this tag, which marks the end of the list load even
		// though nothing will be shown.
		waitUntil(() -> !ShadowLog.getLogsForTag("集合长度:").isEmpty());
		View bar = a.findViewById(R.id.sidrbar);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 27, 0));
		assertEquals("B", text(a, R.id.dialog));
	}

	@Test
	public void rowOpensItsDetailReadOnly() {
		loginAs("13800000001");
		CustomerActivity a = open(CustomerActivity.class);
		tap(list(a, R.id.lv_customer), R.id.tv_company, "上海明达贸易");
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CustomerDetailActivity.class.getName(), next.getComponent().getClassName());
		CustomerDetailActivity d = open(CustomerDetailActivity.class, next);
		assertEquals("客户详情", text(d, R.id.top_bar_name));
		assertEquals("编辑", text(d, R.id.tv_right_title));
		assertEquals("上海明达贸易", text(d, R.id.et_name));
		assertEquals("13912340004", text(d, R.id.et_phone));
		assertEquals("md@mingda.example", text(d, R.id.et_email));
		assertEquals("上海市浦东新区世纪大道100号", text(d, R.id.et_comp_addr));
		assertEquals("张三", text(d, R.id.et_principal));
		assertFalse(d.findViewById(R.id.et_name).isEnabled());
	}

	@Test
	public void pickerReturnsTheTappedCustomer() {
		loginAs("13800000001");
		CustomerActivity a = open(CustomerActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class)
				.putExtra("addcustomer", true));
		tap(list(a, R.id.lv_customer), R.id.tv_company, "北京华信科技");
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		SortModel c = (SortModel) shadowOf(a).getResultIntent().getSerializableExtra("customer");
		assertEquals("KH002", c.getcCustomercode());
		assertEquals("北京华信科技", c.getCompanyname());
	}
}
