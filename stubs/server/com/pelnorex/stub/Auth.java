package com.pelnorex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** The stand-in's user paths: login (checked against the stored users), the profile, its update and picture uploads. */
public class Auth {

	public static void register(CrmStub s) {
		Map<String, byte[]> uploads = new HashMap<>();
		s.route("LoginApp.do", req -> {
			JsonObject u = s.find("users", "userphone", req.get("userPhone"));
			if (u == null || !u.get("password").getAsString().equals(req.get("userPwd"))) {
				return CrmStub.fail();
			}
			JsonObject o = CrmStub.ok(null, null);
			for (String k : new String[] {"usercode", "useracode", "groupid"}) {
				o.add(k, u.get(k));
			}
			return o;
		});
		s.route("showUser.do", req -> {
			JsonObject u = s.find("users", "usercode", req.get("usercode"));
			JsonArray list = new JsonArray();
			if (u != null) {
				JsonObject shown = u.deepCopy();
				shown.remove("password");
				list.add(shown);
			}
			return CrmStub.ok("user", list);
		});
		s.route("updateUser.do", req -> {
			JsonObject u = s.find("users", "id", req.get("id"));
			if (u == null) {
				return CrmStub.fail();
			}
			for (String k : new String[] {"username", "sex", "email", "qq", "img"}) {
				if (req.get(k) != null) {
					u.addProperty(k, req.get(k));
				}
			}
			return CrmStub.ok(null, null);
		});
		// Keeps the uploaded file and answers the URL it is served back at.
		s.route("uploadPicture.do", req -> {
			JsonObject o = new JsonObject();
			byte[] file = req.files.get("uploadFile");
			o.addProperty("resultFlag", file == null ? 0 : 1);
			if (file != null) {
				String name = "upload/" + (uploads.size() + 1) + ".jpg";
				uploads.put(name, file);
				s.route(name, r -> uploads.get(name));
				JsonArray urls = new JsonArray();
				urls.add("https://crm.example:8080/crmapp/" + name);
				o.add("imgUrls", urls);
			}
			return o;
		});
	}
}
