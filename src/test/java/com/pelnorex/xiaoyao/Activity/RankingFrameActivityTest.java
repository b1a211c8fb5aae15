/*
 * Tests the ranking screen, whose pages are activities hosted under the ids "home" (amount) and
 * "news" (count) and paged by a ViewPager. Before each test, extra users and eight contracts are
 * added, but only when user U004 is not already in the store. The screen is then opened fresh.
 * page fetches a hosted activity's ranking list and waits for its adapter. The last test builds a
 * ProductListAdapter directly from RankingListBean rows to check how it reuses views.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnorex.xiaoyao.Adapter.ProductListAdapter;
import com.pelnorex.xiaoyao.Bean.RankingListBean;
import com.pelnorex.xiaoyao.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics, so that a paint keeps its fake-bold flag. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankingFrameActivityTest extends ReportBase {

	private RankingFrameActivity frame;

	@Before
	public void contractsOfFiveUsers() throws Exception {
		// Adding only when U004 is missing keeps the contracts from doubling, which would change
		// every total and count asserted below.
		if (stub.find("users", "usercode", "U004") == null) {
			user("U004", "C001", "赵六");
			user("U005", "C001", "钱七");
			user("U006", "C002", "孙八");
			// In C001 the amounts are U002 8000, U001 3000 plus 2000 = 5000, U004 4000 and U003
			// three times 1000 = 3000, and U005 has none; U003's three contracts lead the count
			// page. U006 is in C002 and does not appear among the five ranked rows.
			for (Object[] c : new Object[][] {{"U001", 3000}, {"U001", 2000}, {"U002", 8000}, {"U003", 1000}, {"U003", 1000}, {"U003", 1000}, {"U004", 4000}, {"U006", 9000}}) {
				rec("contracts", (String) c[0], "G01", NOW, "paPactprice", (Integer) c[1]);
			}
		}
		loginAs("13800000001");
		frame = open(RankingFrameActivity.class);
	}

	private static void user(String code, String company, String name) {
		JsonObject u = new JsonObject();
		u.addProperty("usercode", code);
		u.addProperty("useracode", company);
		u.addProperty("username", name);
		// Appended straight to the store's users list.
		stub.list("users").add(u);
	}

	private ListView page(String id) {
		// The hosted activity is looked up by its id in the frame's LocalActivityManager; its
		// adapter is set only after its load, hence the wait.
		ListView list = (ListView) frame.getLocalActivityManager().getActivity(id).findViewById(R.id.listView_paihang);
		waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	private static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void moneyPageRanksTheCompanyWithMedalsThenRankLabels() {
		ListView list = page("home");
		assertEquals("金额", text(frame.getLocalActivityManager().getActivity("home"), R.id.ranking_state));
		// Five rows: each C001 user, including 钱七, who has no contracts and shows 0.
		assertEquals(5, list.getAdapter().getCount());
		String[][] shown = {{"李四", "8000"}, {"张三", "5000"}, {"赵六", "4000"}, {"王五", "3000"}, {"钱七", "0"}};
		for (int i = 0; i < 5; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(shown[i][0], cell(row, R.id.ranking_tv_user));
			assertEquals(shown[i][1], cell(row, R.id.ranking_tv_money));
			// Only the top three rows show a medal image.
			assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.ranking_img).getVisibility());
		}
		View first = list.getAdapter().getView(0, null, list);
		// The first row uses ranking_list_one_color as its background and hides its text rank
		// label.
		assertEquals(frame.getResources().getColor(R.color.ranking_list_one_color), ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(View.GONE, first.findViewById(R.id.ranking_tv).getVisibility());
	}

	@Test
	public void countPageByTabRanksByNumberOfContracts() {
		// Tapping this tab moves the pager to page 1 and colours its label login_bg.
		click(frame, R.id.no_ranking_ll);
		assertEquals(1, ((ViewPager) frame.findViewById(R.id.FramePager)).getCurrentItem());
		assertEquals(frame.getResources().getColor(R.color.login_bg), ((TextView) frame.findViewById(R.id.no_review_tv)).getCurrentTextColor());
		ListView list = page("news");
		assertEquals("数量", text(frame.getLocalActivityManager().getActivity("news"), R.id.ranking_state));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("王五", cell(row, R.id.ranking_tv_user));
		assertEquals("3", cell(row, R.id.ranking_tv_money));
		// Ranks from the fourth on are shown as text labels.
		assertEquals("第四名", cell(list.getAdapter().getView(3, null, list), R.id.ranking_tv));
	}

	/** A medal row recycled for the fourth place shows its rank label in the plain look; names are bold. */
	@Test
	public void recycledMedalRowIsResetAndNamesAreBold() {
		ListView list = page("home");
		View medal = list.getAdapter().getView(0, null, list);
		// Position 3 reuses row 0's medal view, so the adapter must undo the label visibility,
		// image, background and text colour that the medal row changed.
		View row = list.getAdapter().getView(3, medal, list);
		assertEquals("王五", cell(row, R.id.ranking_tv_user));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ranking_tv).getVisibility());
		assertEquals("第四名", cell(row, R.id.ranking_tv));
		assertEquals(View.GONE, row.findViewById(R.id.ranking_img).getVisibility());
		assertEquals(frame.getResources().getColor(R.color.white), ((ColorDrawable) row.getBackground()).getColor());
		assertEquals(frame.getResources().getColor(R.color.frame_text), ((TextView) row.findViewById(R.id.ranking_tv_user)).getCurrentTextColor());
		assertTrue(((TextView) row.findViewById(R.id.ranking_tv_user)).getPaint().isFakeBoldText());
	}

	/** The other ranking adapter (caption row, then medals for 1 to 3): a recycled medal row shows its rank plainly. */
	@Test
	public void captionAdapterRowRecycledFromAMedalShowsItsRank() throws Exception {
		List<RankingListBean> rows = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			// Six beans named U0 to U5 with money "0" to "5", each with 0 as the second argument.
			rows.add(new RankingListBean(new JSONObject().put("name", "U" + i).put("money", "" + i), 0));
		}
		ProductListAdapter<?> ad = new ProductListAdapter<>(frame, rows);
		FrameLayout parent = new FrameLayout(frame);
		// Row 1 is a medal row, because row 0 is the caption. Reused for position 5, it must show
		// the rank text "5" on white.
		View row = ad.getView(5, ad.getView(1, null, parent), parent);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ranking_tv).getVisibility());
		assertEquals("5", cell(row, R.id.ranking_tv));
		assertEquals(frame.getResources().getColor(R.color.white), ((ColorDrawable) row.getBackground()).getColor());
		// Reused for position 0, the view turns back into the caption row, showing 名次.
		assertEquals("名次", cell(ad.getView(0, row, parent), R.id.ranking_tv));
	}
}
