package com.pelnorex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's report and ranking paths, computed from the stored contracts, chances, customers and
 * expenses (and, through Attendance.month, signs and applications) of the user, the group or the company,
 * for the period asked (records fall in it by createtime).
 * A contract counts as won (成单) when a chance of its owner for its customer stands at a won stage (6 or 8);
 * an expense is approved when its examine is APPROVED.
 */
class Reports {

	static final String APPROVED = "已审核";

	static void register(CrmStub s) {
		s.route("mySalesChargesList.do", req -> {
			long[] p = month(req.get("date"));
			double[] money = new double[2];
			int[] num = new int[2];
			Set<String> won = new HashSet<>();
			for (JsonObject c : of(s, "chances", "usercode", req.get("usercode"), null)) {
				int st = c.get("sSalestagecode").getAsInt();
				if (st == 6 || st == 8) {
					won.add(str(c, "cCustomercode"));
				}
			}
			for (JsonObject c : of(s, "contracts", "usercode", req.get("usercode"), p)) {
				int i = won.contains(str(c, "cCustomercode")) ? 0 : 1;
				money[i] += num(c, "paPactprice");
				num[i]++;
			}
			double all = 0, yes = 0;
			for (JsonObject e : of(s, "expenses", "usercode", req.get("usercode"), p)) {
				all += num(e, "actualexpense");
				yes += APPROVED.equals(str(e, "examine")) ? num(e, "actualexpense") : 0;
			}
			JsonObject o = CrmStub.ok(null, null);
			o.addProperty("myMoneyYes", Math.round(money[0] / 100) / 100.0);
			o.addProperty("myMoneyElse", Math.round(money[1] / 100) / 100.0);
			o.addProperty("myNumYes", num[0]);
			o.addProperty("myNumElse", num[1]);
			o.addProperty("expensesAllMoney", all);
			o.addProperty("expensesYesMoney", yes);
			return o;
		});
		s.route("selectUserInfo.do", req -> {
			long[] p = month(req.get("date"));
			JsonObject o = CrmStub.ok(null, null);
			customers(s, o, "my", "Lose", "usercode", req.get("usercode"), p);
			customers(s, o, "group", "Lost", "groupid", req.get("groupid"), p);
			return o;
		});
		s.route("selectUserChance.do", req -> {
			String me = req.get("usercode");
			long[] p = "week".equals(req.get("weekMouth")) ? week(req.get("date")) : month(req.get("date"));
			double lost = 0, pact = 0;
			for (JsonObject c : of(s, "chances", "usercode", me, p)) {
				lost += c.get("sSalestagecode").getAsInt() == 7 ? num(c, "cPrice") : 0;
			}
			List<JsonObject> pacts = of(s, "contracts", "usercode", me, p);
			for (JsonObject c : pacts) {
				pact += num(c, "paPactprice");
			}
			JsonObject o = CrmStub.ok(null, null);
			o.addProperty("customerNum", of(s, "customers", "usercode", me, new long[] {Long.MIN_VALUE, p[1]}).size());
			o.addProperty("newCustomer", of(s, "customers", "usercode", me, p).size());
			o.addProperty("lostMoney", plain(lost));
			o.addProperty("pactNum", pacts.size());
			o.addProperty("pactMoney", plain(pact));
			return o;
		});
		// The company's attendance figures: the sums of Attendance.month over the users of the posted user's company.
		s.route("Monthdeatils/oneUserMonthdeatilsList.do", req -> {
			JsonObject sum = new JsonObject();
			for (JsonObject u : of(s, "users", "useracode", str(s.find("users", "usercode", req.get("usercode")), "useracode"), null)) {
				for (Map.Entry<String, JsonElement> e : Attendance.month(s, str(u, "usercode"), req.get("date")).entrySet()) {
					sum.addProperty(e.getKey(), (sum.has(e.getKey()) ? sum.get(e.getKey()).getAsInt() : 0) + e.getValue().getAsInt());
				}
			}
			return CrmStub.ok("list", sum);
		});
		s.route("showpact.do", req -> ranking(s, req.get("useracode"), "money"));
		s.route("showpactcustomer.do", req -> ranking(s, req.get("useracode"), "count"));
	}

	/** Customers of the owner created in the period, and the customers of its chances there: won (6, 8), lost (7), in progress (1-5). */
	private static void customers(CrmStub s, JsonObject o, String who, String lost, String field, String value, long[] p) {
		List<Set<String>> sets = List.of(new HashSet<>(), new HashSet<>(), new HashSet<>());
		for (JsonObject c : of(s, "chances", field, value, p)) {
			int st = c.get("sSalestagecode").getAsInt();
			if (st >= 1 && st <= 8) {
				sets.get(st == 6 || st == 8 ? 0 : st == 7 ? 1 : 2).add(str(c, "cCustomercode"));
			}
		}
		o.addProperty(who + "All", of(s, "customers", field, value, p).size());
		o.addProperty(who + "Finish", sets.get(0).size());
		o.addProperty(who + lost, sets.get(1).size());
		o.addProperty(who + "Update", sets.get(2).size());
	}

	/** The company's users by the money or the number of their contracts, highest first, at most ten. */
	private static JsonObject ranking(CrmStub s, String company, String key) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject u : of(s, "users", "useracode", company, null)) {
			double sum = 0;
			for (JsonObject c : of(s, "contracts", "usercode", str(u, "usercode"), null)) {
				sum += key.equals("money") ? num(c, "paPactprice") : 1;
			}
			JsonObject r = new JsonObject();
			r.addProperty("name", str(u, "username"));
			r.addProperty(key, plain(sum));
			rows.add(r);
		}
		rows.sort((a, b) -> Double.compare(num(b, key), num(a, key)));
		JsonArray list = new JsonArray();
		rows.stream().limit(10).forEach(list::add);
		return CrmStub.ok("list", list);
	}

	/** Records whose field equals the value and, when a period is given, whose createtime lies in it. */
	static List<JsonObject> of(CrmStub s, String coll, String field, String value, long[] p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : s.list(coll)) {
			JsonObject o = e.getAsJsonObject();
			long t = o.has("createtime") ? o.get("createtime").getAsLong() : 0;
			if (value != null && value.equals(str(o, field)) && (p == null || t >= p[0] && t < p[1])) {
				out.add(o);
			}
		}
		return out;
	}

	/** [start, end) in epoch ms of the month "yyyy-MM". */
	static long[] month(String ym) {
		LocalDate d = LocalDate.parse(ym + "-01");
		return span(d, d.plusMonths(1));
	}

	/** The Monday-to-Sunday week holding the day "yyyy-MM-dd". */
	static long[] week(String day) {
		LocalDate d = LocalDate.parse(day).with(DayOfWeek.MONDAY);
		return span(d, d.plusWeeks(1));
	}

	private static long[] span(LocalDate a, LocalDate b) {
		ZoneId z = ZoneId.systemDefault();
		return new long[] {a.atStartOfDay(z).toInstant().toEpochMilli(), b.atStartOfDay(z).toInstant().toEpochMilli()};
	}

	private static String str(JsonObject o, String f) {
		return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null;
	}

	/** A stored amount, a number or its text; text that is no number counts 0. */
	private static double num(JsonObject o, String f) {
		try {
			return Double.parseDouble(str(o, f));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** 1500.0 as "1500", 12.5 as "12.5" (two decimals at most). */
	private static String plain(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
