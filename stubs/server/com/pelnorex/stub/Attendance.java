package com.pelnorex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The stand-in's attendance paths: the eight kinds of application (lists by review state, adds), the leave
 * types, today's signs, signing, and the month's figures computed from the stored signs and approved applications.
 */
class Attendance {

	/** Kind = MyCheckActivity grid index; the titles are what AttApply/addApply.do gets as Type. */
	static final String[] TITLES = {"请假申请", "报销申请", "补卡申请", "出差申请", "借款申请", "加班申请", "普通申请", "物品领用申请"};
	static final String[] LISTS = {"AttHoliday/showAttholiday", "AttApply/showbaoxiao", "AttCard/showAttcard", "AttOut/showAttout",
			"AttApply/showjiekuan", "AttOvertime/showAttovertime", "AttApply/showputong", "AttApply/showwupin"};
	static final String UNREVIEWED = "未审批", APPROVED = "已审批";
	/** The standard time each sign slot 1..4 is measured against. */
	static final String[] SLOTS = {"amstarttime", "amendtime", "pmstarttime", "pmendtime"};

	static void register(CrmStub s) {
		for (int k = 0; k < LISTS.length; k++) {
			// state 0 = all, 1 (…0.do) = not yet reviewed, 2 (…1.do) = reviewed
			String[] suffix = {"", "0", "1"};
			for (int st = 0; st < 3; st++) {
				int kind = k, state = st;
				s.route(LISTS[k] + suffix[st] + ".do", req -> list(s, req, kind, state));
			}
		}
		s.route("AttHoliday/addAttholiday.do", req -> apply(s, req, 0));
		s.route("AttCard/addcard.do", req -> apply(s, req, 2));
		s.route("AttOut/addAttout.do", req -> apply(s, req, 3));
		s.route("AttOvertime/addAttovertime.do", req -> apply(s, req, 5));
		s.route("AttApply/addApply.do", req -> {
			int kind = Arrays.asList(TITLES).indexOf(req.get("Type"));
			return kind == 1 || kind == 4 || kind == 6 || kind == 7 ? apply(s, req, kind) : CrmStub.fail();
		});
		s.route("AttHoliday/showHolidaytype.do", req -> CrmStub.ok("list", s.list("leaveTypes")));
		s.route("selectSign.do", req -> {
			JsonObject o = CrmStub.ok("attsign", today(s, req.get("usercode")));
			JsonArray standard = new JsonArray();
			JsonObject st = s.find("signStandard", "useracode", req.get("useracode"));
			if (st != null) {
				standard.add(st);
			}
			o.add("standard", standard);
			return o;
		});
		// Bare 0 when stored; 1 for an unknown user, a slot outside 1..4 or a slot already signed today.
		s.route("addSign.do", req -> {
			JsonObject u = s.find("users", "usercode", req.get("usercode"));
			int slot = req.getInt("signs", 0);
			if (u == null || slot < 1 || slot > 4) {
				return "1";
			}
			for (JsonElement e : today(s, req.get("usercode"))) {
				if (e.getAsJsonObject().get("sign").getAsInt() == slot) {
					return "1";
				}
			}
			JsonObject g = s.record(req);
			long now = g.get("createtime").getAsLong();
			g.addProperty("sign", slot);
			g.addProperty("time", new SimpleDateFormat("HH:mm").format(new Date(now)));
			for (String k : new String[] {"place", "longitude", "latitude", "img"}) {
				g.addProperty(k, req.get(k));
			}
			s.add("signs", g);
			return "0";
		});
		s.route("Monthdeatils/selectByMonth.do", req -> {
			JsonArray list = new JsonArray();
			list.add(month(s, req.get("usercode"), req.get("date")));
			return CrmStub.ok("list", list);
		});
	}

	/** One page (10 rows, newest first) of the user's applications of one kind in one review state. */
	static JsonObject list(CrmStub s, CrmStub.Req req, int kind, int state) {
		JsonArray mine = new JsonArray();
		JsonArray all = s.list("applications");
		for (int i = all.size() - 1; i >= 0; i--) {
			JsonObject a = all.get(i).getAsJsonObject();
			boolean unreviewed = UNREVIEWED.equals(a.get("state").getAsString());
			if (a.get("kind").getAsInt() == kind && a.get("usercode").getAsString().equals(req.get("usercode"))
					&& (state == 0 || (state == 1) == unreviewed)) {
				mine.add(a);
			}
		}
		JsonArray page = new JsonArray();
		int from = (req.getInt("pageNow", 1) - 1) * 10;
		for (int i = Math.max(from, 0); i < mine.size() && i < from + 10; i++) {
			page.add(mine.get(i));
		}
		return CrmStub.ok("list", page);
	}

	/** Stores a new, not yet reviewed application of one kind in the shape the lists answer. */
	static JsonObject apply(CrmStub s, CrmStub.Req req, int kind) {
		JsonObject u = s.find("users", "usercode", req.get("usercode"));
		if (u == null) {
			return CrmStub.fail();
		}
		JsonObject a = s.record(req);
		a.addProperty("kind", kind);
		a.add("username", u.get("username"));
		a.addProperty("state", UNREVIEWED);
		for (String k : new String[] {"reason", "Type", "type", "hosday", "startdatetime", "enddatetime", "startplace", "endplace"}) {
			if (req.get(k) != null) {
				a.addProperty(k, req.get(k));
			}
		}
		JsonObject leave = s.find("leaveTypes", "typecode", req.get("type"));
		if (leave != null) {
			a.add("typename", leave.get("typename"));
		}
		a.add("createdatetime", a.get("createtime"));
		s.add("applications", a);
		return CrmStub.ok(null, null);
	}

	static String day(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
	}

	/** The user's signs stored today. */
	static JsonArray today(CrmStub s, String usercode) {
		JsonArray out = new JsonArray();
		String today = day(System.currentTimeMillis());
		for (JsonElement e : s.list("signs")) {
			JsonObject g = e.getAsJsonObject();
			if (g.get("usercode").getAsString().equals(usercode) && day(g.get("createtime").getAsLong()).equals(today)) {
				out.add(g);
			}
		}
		return out;
	}

	/**
	 * One user's figures for a month (yyyy-MM): kqLong = days with a sign, latecount = sign-ins (slots 1, 3) after the
	 * standard time, leavenum = sign-outs (2, 4) before it, attholidayhos / attouthos / attovertimehos = hours of the
	 * approved leave, trip and overtime applications starting in that month.
	 */
	static JsonObject month(CrmStub s, String usercode, String month) throws Exception {
		JsonObject u = s.find("users", "usercode", usercode);
		JsonObject std = u == null ? null : s.find("signStandard", "useracode", u.get("useracode").getAsString());
		Set<String> days = new HashSet<>();
		int late = 0, early = 0;
		for (JsonElement e : s.list("signs")) {
			JsonObject g = e.getAsJsonObject();
			String d = day(g.get("createtime").getAsLong());
			if (!g.get("usercode").getAsString().equals(usercode) || !d.startsWith(month + "-")) {
				continue;
			}
			days.add(d);
			int slot = g.get("sign").getAsInt();
			int cmp = std == null ? 0 : g.get("time").getAsString().compareTo(std.get(SLOTS[slot - 1]).getAsString());
			if (slot % 2 == 1 && cmp > 0) {
				late++;
			} else if (slot % 2 == 0 && cmp < 0) {
				early++;
			}
		}
		int[] hours = new int[TITLES.length];
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (JsonElement e : s.list("applications")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("usercode").getAsString().equals(usercode) && APPROVED.equals(a.get("state").getAsString())
					&& a.has("startdatetime") && a.get("startdatetime").getAsString().startsWith(month + "-")) {
				long ms = f.parse(a.get("enddatetime").getAsString()).getTime() - f.parse(a.get("startdatetime").getAsString()).getTime();
				hours[a.get("kind").getAsInt()] += (int) (ms / 3600000);
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("kqLong", days.size());
		o.addProperty("attholidayhos", hours[0]);
		o.addProperty("latecount", late);
		o.addProperty("leavenum", early);
		o.addProperty("attouthos", hours[3]);
		o.addProperty("attovertimehos", hours[5]);
		return o;
	}
}
