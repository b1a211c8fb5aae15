/*
 * Checks the team achievement screen's eight count bars against customer and chance records seeded
 * for three users in two groups, then moves back a month. The screen is opened from grid entry 2.
 * It is read only after its first bar has text, since the counts come in through stub replies on
 * the main looper.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;

import com.pelnorex.xiaoyao.R;

import org.junit.Test;

public class TeamAchievementTrackTableActivityTest extends ReportBase {

	@Test
	public void myAndMyGroupsCustomersOfTheMonth() {
		rec("customers", "U001", "G01", NOW, "cCustomercode", "K1");
		rec("customers", "U001", "G01", NOW, "cCustomercode", "K2");
		rec("customers", "U002", "G01", NOW, "cCustomercode", "K3");
		rec("customers", "U003", "G02", NOW, "cCustomercode", "K4");
		rec("customers", "U001", "G01", LAST_MONTH, "cCustomercode", "K0");
		rec("chances", "U001", "G01", NOW, "cCustomercode", "K1", "sSalestagecode", 6);
		rec("chances", "U001", "G01", NOW, "cCustomercode", "K2", "sSalestagecode", 7);
		rec("chances", "U002", "G01", NOW, "cCustomercode", "K3", "sSalestagecode", 3);
		rec("chances", "U002", "G01", NOW, "cCustomercode", "K3", "sSalestagecode", 8);
		rec("chances", "U003", "G02", NOW, "cCustomercode", "K4", "sSalestagecode", 6);
		rec("chances", "U001", "G01", LAST_MONTH, "cCustomercode", "K0", "sSalestagecode", 2);
		TeamAchievementTrackTableActivity a = fromGrid(2, TeamAchievementTrackTableActivity.class);
		waitUntil(() -> !bar(a, R.id.teams_bar0, false).isEmpty());
		assertEquals("我的总客户数", text(a, R.id.teams_name_tv0));
		String[] shown = {"2个", "3个", "1个", "2个", "1个", "1个", "0个", "1个"};
		int[] bars = {R.id.teams_bar0, R.id.teams_bar1, R.id.teams_bar2, R.id.teams_bar3, R.id.teams_bar4, R.id.teams_bar5, R.id.teams_bar6, R.id.teams_bar7};
		for (int i = 0; i < 8; i++) {
			assertEquals(shown[i], bar(a, bars[i], false));
		}

		// The only records dated LAST_MONTH are customer K0 and its stage-2 chance, so the test
		// waits for the first bar to read 1个 before it checks the others.
		click(a, R.id.time_date_back);
		waitUntil(() -> bar(a, R.id.teams_bar0, false).equals("1个"));
		assertEquals("1个", bar(a, R.id.teams_bar6, false));
		assertEquals("0个", bar(a, R.id.teams_bar2, false));
	}
}
