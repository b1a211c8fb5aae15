/*
 * Checks the sales cost report opened from grid cell 1 with contracts, sales chances and expenses
 * seeded for this month and last month. It reads each bar's figure, checks the first bar's width,
 * then taps the back arrow and checks the figures for the month before.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;

import com.pelnorex.xiaoyao.R;

import org.junit.Test;

public class SaleCostTableActivityTest extends ReportBase {

	/** Won (成单) contracts: those whose customer has a chance of mine at a won stage. */
	@Test
	public void monthFiguresOfMyContractsAndExpensesAndTheArrowSteps() {
		// The chance for customer K1 is at stage 6, which makes K1's contracts won even though the
		// chance is from last month; K2's chance is at stage 3 and is not won.
		rec("chances", "U001", "G01", LAST_MONTH, "cCustomercode", "K1", "sSalestagecode", 6);
		rec("chances", "U001", "G01", NOW, "cCustomercode", "K2", "sSalestagecode", 3);
		rec("contracts", "U001", "G01", NOW, "paPactprice", 10000, "cCustomercode", "K1");
		rec("contracts", "U001", "G01", NOW, "paPactprice", "5000", "cCustomercode", "K1");
		rec("contracts", "U001", "G01", NOW, "paPactprice", 5000, "cCustomercode", "K2");
		rec("contracts", "U002", "G01", NOW, "paPactprice", 90000, "cCustomercode", "K1");
		rec("contracts", "U001", "G01", LAST_MONTH, "paPactprice", 20000, "cCustomercode", "K1");
		rec("expenses", "U001", "G01", NOW, "actualexpense", "200", "examine", "已审核");
		rec("expenses", "U001", "G01", NOW, "actualexpense", "100", "examine", "未审核");
		SaleCostTableActivity a = fromGrid(1, SaleCostTableActivity.class);
		waitUntil(() -> !bar(a, R.id.cost_table_01, false).isEmpty());
		// 1.5万 is K1's 10000 plus the string "5000" this month; U002's 90000 and last month's
		// 20000 are left out.
		assertEquals("1.5万元", bar(a, R.id.cost_table_01, false));
		assertEquals("0.5万元", bar(a, R.id.cost_table_02, false));
		assertEquals("2个", bar(a, R.id.cost_table_03, false));
		assertEquals("1个", bar(a, R.id.cost_table_04, false));
		assertEquals("200.0元", bar(a, R.id.cost_table_05, false));
		assertEquals("300.0元", bar(a, R.id.cost_table_06, false));
		int w = a.getWindowManager().getDefaultDisplay().getWidth() * 3 / 5;
		// Three quarters of w is the ratio of 1.5万 to the 2万 sum of the first two bars.
		assertEquals(w * 3 / 4, a.findViewById(R.id.cost_table_01).findViewById(R.id.bar_img).getLayoutParams().width);

		click(a, R.id.time_date_back);
		// Last month holds one K1 contract of 20000 and no expenses.
		waitUntil(() -> bar(a, R.id.cost_table_01, false).equals("2.0万元"));
		assertEquals("1个", bar(a, R.id.cost_table_03, false));
		assertEquals("0.0元", bar(a, R.id.cost_table_06, false));
	}
}
