package com.pelnorex.xiaoyao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnorex.stub.CrmStub;
import com.pelnorex.xiaoyao.util.SPUtil;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
