package com.pelnorex.xiaoyao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.google.gson.JsonObject;
import com.pelnorex.stub.CrmStub;
import com.pelnorex.xiaoyao.util.SPUtil;

import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Screen tests run against the server stand-in, started in-process for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static CrmStub stub;

	@BeforeClass
	public static void startStub() throws Exception {
		stub = new CrmStub().start();
	}

	@AfterClass
	public static void stopStub() {
		stub.stop();
	}

	/**
	 * What a device gives the program and Robolectric doesn't: the real time (Robolectric's clock starts in 1970), an
	 * ActivityGroup's child start (under SDK 35 LocalActivityManager trips on an SDK-sandbox flag that asks for a system
	 * context Robolectric lacks, so that flag is off) and a media store for a camera's file output.
	 */
	@Before
	public void device() {
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/**
	 * Stand-in for the media store, which Android (for apps targeting SDK below 30) asks to index a camera's
	 * file output before starting the camera: it answers content://media/PATH, a Uri naming that same file.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority("media").path(arg).build());
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri u) {
			return null;
		}

		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Keeps the values that a login with this seeded account keeps. */
	protected static JsonObject loginAs(String phone) {
		JsonObject u = stub.find("users", "userphone", phone);
		for (String k : new String[] {"usercode", "useracode", "groupid"}) {
			SPUtil.setStringValue(RuntimeEnvironment.getApplication(), k, u.get(k).getAsString());
		}
		SPUtil.setStringValue(RuntimeEnvironment.getApplication(), "username", phone);
		return u;
	}

	/** Runs the main looper until the condition holds (the app's HTTP replies arrive there). */
	protected static void waitUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
