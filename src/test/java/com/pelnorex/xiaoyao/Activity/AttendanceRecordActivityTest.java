/*
 * Seeds sign-ins and applications for user U001 in stub. It then opens the attendance record
 * through the hub's record button and checks the six figures, with their labels, that the grid
 * shows for the current month. sign and apply each add one stored record; apply takes full
 * date-time strings for start and end.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class AttendanceRecordActivityTest extends AppTest {

	private static void sign(int slot, String time) {
		JsonObject g = new JsonObject();
		g.addProperty("usercode", "U001");
		g.addProperty("sign", slot);
		g.addProperty("time", time);
		g.addProperty("createtime", System.currentTimeMillis());
		stub.add("signs", g);
	}

	private static void apply(int kind, String state, String start, String end) {
		JsonObject a = new JsonObject();
		a.addProperty("usercode", "U001");
		a.addProperty("kind", kind);
		a.addProperty("state", state);
		a.addProperty("startdatetime", start);
		a.addProperty("enddatetime", end);
		stub.add("applications", a);
	}

	/** From the hub's 打卡记录; the grid is told that its data arrived, so the six cells show. */
	@Test
	public void monthShowsSixFiguresFromStoredSignsAndApprovedApplications() {
		loginAs("13800000001");
		// The applications are dated in the current month so they fall inside the month shown.
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		sign(1, "09:10");
		sign(2, "11:50");
		sign(4, "18:30");
		apply(0, "已审批", month + "-01 09:00", month + "-01 17:00");
		apply(0, "未审批", month + "-02 09:00", month + "-02 17:00");
		apply(5, "已审批", month + "-01 18:00", month + "-01 21:00");
		MyCheckActivity hub = open(MyCheckActivity.class);
		click(hub, R.id.check_btn_record);
		AttendanceRecordActivity a = open(AttendanceRecordActivity.class, shadowOf(hub).getNextStartedActivity());
		GridView grid = (GridView) a.findViewById(R.id.attendance_record_gridview);
		waitUntil(() -> grid.getChildCount() == 6);
		// Leave shows 8 from the approved 09:00–17:00 day, the unapproved day adds nothing, and
		// the approved overtime from 18:00 to 21:00 shows 3.
		String[] want = {"1", "8", "1", "1", "0", "3"};
		String[] names = {"出勤", "请假", "迟到", "早退", "外出", "加班"};
		for (int i = 0; i < 6; i++) {
			assertEquals(want[i], ((TextView) grid.getChildAt(i).findViewById(R.id.attendance_record_time)).getText().toString());
			assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.attendance_record_state)).getText().toString());
		}
		// The start label is the month written as yyyy年M月 with the leading zero of the month
		// dropped, followed by 01日.
		assertEquals(month.replace("-0", "-").replace("-", "年") + "月01日", text(a, R.id.attendance_record_start_time));
	}
}
