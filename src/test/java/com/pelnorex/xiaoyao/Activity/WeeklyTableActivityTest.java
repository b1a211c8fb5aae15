/*
 * Checks the five totals on the weekly and monthly report screens, opened from grid entries 3 and
 * 4, against seeded customers, chances and contracts. It then moves the monthly screen back a
 * month. Each screen is read only after its first total has text, since the values arrive in stub
 * replies.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.pelnorex.xiaoyao.R;

import org.junit.Test;

public class WeeklyTableActivityTest extends ReportBase {

	@Test
	public void weekAndMonthReportsOfMyRecordsAndTheMonthArrow() {
		stub.store.add("customers", new JsonArray());
		rec("customers", "U001", "G01", NOW, "cCustomercode", "K1");
		rec("customers", "U001", "G01", LAST_MONTH, "cCustomercode", "K0");
		rec("customers", "U002", "G01", NOW, "cCustomercode", "K2");
		rec("chances", "U001", "G01", NOW, "sSalestagecode", 7, "cPrice", 3000.5);
		rec("chances", "U001", "G01", NOW, "sSalestagecode", 2, "cPrice", 9000);
		// The two current-month contracts, 8000 + 2000, give the 10000 that both reports expect in
		// textView5.
		rec("contracts", "U001", "G01", NOW, "paPactprice", 8000);
		rec("contracts", "U001", "G01", NOW, "paPactprice", 2000);
		rec("contracts", "U001", "G01", LAST_MONTH, "paPactprice", 700);

		WeeklyTableActivity week = fromGrid(3, WeeklyTableActivity.class);
		waitUntil(() -> !text(week, R.id.textView1).isEmpty());
		assertEquals("周报报表", text(week, R.id.top_bar_name));
		String[] shown = {"2", "3000.5", "1", "2", "10000"};
		int[] views = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5};
		for (int i = 0; i < 5; i++) {
			assertEquals(shown[i], text(week, views[i]));
		}

		WeeklyTableActivity month = fromGrid(4, WeeklyTableActivity.class);
		waitUntil(() -> !text(month, R.id.textView1).isEmpty());
		assertEquals("月报报表", text(month, R.id.top_bar_name));
		assertEquals("10000", text(month, R.id.textView5));
		// The only LAST_MONTH contract is 700, so the arrow's reload is done once textView5 reads
		// 700.
		click(month, R.id.time_date_back);
		waitUntil(() -> text(month, R.id.textView5).equals("700"));
		assertEquals("1", text(month, R.id.textView1));
		assertEquals("1", text(month, R.id.textView3));
		assertEquals("0", text(month, R.id.textView2));
	}
}
