/*
 * Registers CrmStub activity paths; listed activities are copies whose status text compares now
 * with their start and end, and a new activity's dates parse with a fixed pattern.
 */
package com.pelnorex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;

/** The stand-in's market activity paths: the company's activities page by page, a new activity, the activity types. */
class Market {

	static void register(CrmStub s) {
		s.route("Activity/showAllActivity.do", req -> {
			long now = System.currentTimeMillis();
			JsonArray list = new JsonArray();
			for (JsonElement e : s.page("activities", "useracode", req.get("useracode"), req.getInt("pageNow", 1))) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				long start = o.get("aStartdatetime").getAsLong(), end = o.get("aEnddatetime").getAsLong();
				o.addProperty("statusName", now < start ? "未开始" : now > end ? "已结束" : "进行中");
				list.add(o);
			}
			return CrmStub.ok("list", list);
		});
		s.route("Activity/addActivity.do", req -> {
			SimpleDateFormat f = new SimpleDateFormat("yyyy年M月d日 HH:mm");
			JsonObject type = s.find("activityTypes", "typecode", req.get("typecode"));
			JsonObject user = s.find("users", "usercode", req.get("usercode"));
			JsonObject a = s.record(req);
			a.addProperty("aActivityname", req.get("aActivityname"));
			a.addProperty("typecode", req.get("typecode"));
			a.addProperty("typename", type == null ? null : type.get("typename").getAsString());
			a.addProperty("aPlace", req.get("aPlace"));
			a.addProperty("aStartdatetime", f.parse(req.get("aStartdatetime")).getTime());
			a.addProperty("aEnddatetime", f.parse(req.get("aEnddatetime")).getTime());
			a.addProperty("aContent", req.get("aContent"));
			a.addProperty("processContent", req.get("aContent"));
			a.addProperty("aExpectedcost", Double.parseDouble(req.get("aExpectedcost", "0")));
			a.addProperty("aExpectedincome", Double.parseDouble(req.get("aExpectedincome", "0")));
			a.addProperty("remark", req.get("remark"));
			a.addProperty("aExecutor", user == null ? null : user.get("username").getAsString());
			a.addProperty("aExamine", false);
			a.addProperty("aIscondition", false);
			s.add("activities", a);
			return CrmStub.ok(null, null);
		});
		s.route("Activity/showActivitytype.do", req -> CrmStub.ok("list", s.list("activityTypes")));
	}

}
