/*
 * Checks that the attendance table, opened from position 0 of the report grid through ReportBase,
 * shows this month's figures for the user and the company. rec stores sign-ins and one approved
 * application with explicit user, group and time. The check then compares six bars for each side
 * plus a labelled seventh.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;

import com.pelnorex.xiaoyao.R;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;

public class CheckTableActivityTest extends ReportBase {

	/** The figures are those of the current month, not of the one before. */
	@Test
	public void myAndTheCompanysAttendanceOfThisMonth() {
		LocalDate first = LocalDate.now().withDayOfMonth(1);
		long day1 = first.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		// Adding 24 hours puts day2 at 10:00 on the second day of the month, unless a clock change
		// falls in between.
		long day2 = day1 + 86400000L;
		rec("signs", "U001", "G01", day1, "sign", 1, "time", "09:30");
		rec("signs", "U001", "G01", day2, "sign", 1, "time", "08:50");
		// This record is dated LAST_MONTH and must not be counted.
		rec("signs", "U001", "G01", LAST_MONTH, "sign", 1, "time", "09:40");
		rec("signs", "U002", "G01", day1, "sign", 1, "time", "09:10");
		rec("signs", "U003", "G02", day1, "sign", 2, "time", "11:00");
		rec("applications", "U001", "G01", day1, "kind", 0, "state", "已审批", "startdatetime", first + " 09:00", "enddatetime", first + " 13:00");
		CheckTableActivity a = fromGrid(0, CheckTableActivity.class);
		// A non-empty company bar marks the figures as loaded.
		waitUntil(() -> !bar(a, R.id.g_check_00, false).isEmpty());
		int[] mine = {R.id.my_check_00, R.id.my_check_01, R.id.my_check_02, R.id.my_check_03, R.id.my_check_04, R.id.my_check_05};
		int[] company = {R.id.g_check_00, R.id.g_check_01, R.id.g_check_02, R.id.g_check_03, R.id.g_check_04, R.id.g_check_05};
		// The first bar, 2, is U001's two sign-ins this month; the second, 4, matches the approved
		// 09:00–13:00 application.
		String[] myShown = {"2", "4", "1", "0", "0", "0"};
		String[] companyShown = {"4", "4", "2", "1", "0", "0"};
		for (int i = 0; i < 6; i++) {
			assertEquals(myShown[i], bar(a, mine[i], true));
			assertEquals(companyShown[i], bar(a, company[i], false));
		}
		// The seventh bar carries the figure followed by the label 我的 for the user's side and 公司
		// for the company's side.
		assertEquals("1我的", bar(a, R.id.my_check_06, false));
		assertEquals("1公司", bar(a, R.id.g_check_06, false));
	}
}
