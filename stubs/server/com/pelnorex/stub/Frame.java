package com.pelnorex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeMap;

/** The stand-in's paths of the main frame: the update check, news, contacts, the team and the CRM stage counts. */
class Frame {

	static void register(CrmStub s) {
		// The newest stored version (the last one) and its file, served at the URL it names.
		s.route("client/user/checkLogin.do", req -> {
			JsonArray versions = s.list("versions");
			JsonObject v = versions.get(versions.size() - 1).getAsJsonObject();
			String url = v.get("url").getAsString();
			byte[] apk = Base64.getDecoder().decode(v.get("apk").getAsString());
			s.route(url.split("/", 5)[4], r -> apk);
			JsonObject o = CrmStub.ok("versionName", v.get("versionName"));
			o.addProperty("url", url);
			return o;
		});
		// The company's notices of one type, newest first, 10 a page from pageNow 1.
		s.route("News/showBytypeNews.do", req -> {
			List<JsonObject> all = new ArrayList<>();
			for (JsonElement e : s.list("news")) {
				JsonObject n = e.getAsJsonObject();
				if (n.get("useracode").getAsString().equals(req.get("useracode"))
						&& n.get("nTypeid").getAsInt() == req.getInt("nTypeid", 0)) {
					all.add(n);
				}
			}
			all.sort((a, b) -> Long.compare(b.get("createtime").getAsLong(), a.get("createtime").getAsLong()));
			JsonArray page = new JsonArray();
			int from = (req.getInt("pageNow", 1) - 1) * 10;
			for (int i = Math.max(from, 0); i < Math.min(from + 10, all.size()); i++) {
				page.add(all.get(i));
			}
			return CrmStub.ok("list", page);
		});
		s.route("Contact/showAllContact.do", req -> CrmStub.ok("list", s.owned("contacts", "usercode", req.get("usercode"))));
		// The stored users of the group, as team members.
		s.route("showtuandui.do", req -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : s.owned("users", "groupid", req.get("groupid"))) {
				JsonObject u = e.getAsJsonObject();
				JsonObject t = new JsonObject();
				t.add("name", u.get("username"));
				t.add("img", u.get("img"));
				t.add("phone", u.get("userphone"));
				t.add("qq", u.get("qq"));
				t.addProperty("sex", "男".equals(u.get("sex").getAsString()));
				t.add("email", u.get("email"));
				t.add("position", u.get("positionid"));
				t.add("groupname", u.get("groupname"));
				t.add("useraname", u.get("companyname"));
				list.add(t);
			}
			return CrmStub.ok("list", list);
		});
		// How many of the user's chances are at each stage.
		s.route("selectByStage.do", req -> {
			TreeMap<Integer, Integer> counts = new TreeMap<>();
			for (JsonElement e : s.owned("chances", "usercode", req.get("usercode"))) {
				counts.merge(e.getAsJsonObject().get("sSalestagecode").getAsInt(), 1, Integer::sum);
			}
			JsonArray list = new JsonArray();
			counts.forEach((stage, n) -> {
				JsonObject o = new JsonObject();
				o.addProperty("stageCode", stage);
				o.addProperty("saleNum", n);
				list.add(o);
			});
			return CrmStub.ok("list", list);
		});
	}
}
