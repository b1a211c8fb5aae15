/*
 * Starts the stub server, then finds this package's launcher activity and builds it through
 * create, start and resume under Robolectric. It prints the visible texts of that activity's
 * window to standard output. print walks the view tree depth first, so texts come out in layout
 * order.
 */
package com.pelnorex.xiaoyao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnorex.stub.CrmStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program the way its host would: the server stand-in, then the manifest's launcher activity
 * under Robolectric, and prints the texts of the screen it shows. Run it with the command in README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		CrmStub stub = new CrmStub().start();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity that answers the main launcher intent; if none does, get(0)
		// throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(cls, main).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + cls.getName() + ":");
		print(a.getWindow().getDecorView());
		stub.stop();
	}

	private static void print(View v) {
		// A hidden view ends the walk for its whole subtree, since children are visited only after
		// this check.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Text wins over hint: an empty text shows the hint in parentheses, and a view with
			// neither prints nothing.
			String s = t.getText().length() > 0 ? t.getText().toString() : (t.getHint() == null ? "" : "(" + t.getHint() + ")");
			if (!s.isEmpty()) {
				System.out.println("  " + s);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
