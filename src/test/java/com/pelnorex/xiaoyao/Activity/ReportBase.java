package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/** Report screens: records put straight into the stand-in's store, screens opened from the report grid. */
abstract class ReportBase extends AppTest {

	static final long NOW = Instant.now().toEpochMilli();
	static final long LAST_MONTH = LocalDate.now().minusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

	/** Stores a record of the user (company C001) made at the given time, with the given fields. */
	static JsonObject rec(String coll, String user, String group, long time, Object... kv) {
		JsonObject o = new JsonObject();
		o.addProperty("usercode", user);
		o.addProperty("useracode", "C001");
		o.addProperty("groupid", group);
		o.addProperty("createtime", time);
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] instanceof Number) {
				o.addProperty((String) kv[i], (Number) kv[i + 1]);
			} else {
				o.addProperty((String) kv[i], (String) kv[i + 1]);
			}
		}
		stub.list(coll).add(o);
		return o;
	}

	/** Taps the report grid's cell and opens the screen it starts. */
	static <T extends Activity> T fromGrid(int cell, Class<T> cls) {
		loginAs("13800000001");
		MyReportFormActivity grid = open(MyReportFormActivity.class);
		GridView g = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(5, g.getAdapter().getCount());
		g.performItemClick(null, cell, cell);
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return open(cls, next);
	}

	/** The number and unit a MyDataBar shows (on its left when the bar is right-aligned). */
	static String bar(Activity a, int id, boolean left) {
		return ((TextView) a.findViewById(id).findViewById(left ? R.id.text_left : R.id.text_right)).getText().toString();
	}
}
