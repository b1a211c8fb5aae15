package com.pelnorex.stub;

import com.google.gson.JsonObject;

/** The stand-in's login path: the account and password are checked against the stored users. */
class Auth {

	static void register(CrmStub s) {
		s.route("LoginApp.do", req -> {
			JsonObject u = s.find("users", "phone", req.get("userPhone"));
			if (u == null || !u.get("password").getAsString().equals(req.get("userPwd"))) {
				return CrmStub.fail();
			}
			JsonObject o = CrmStub.ok(null, null);
			for (String k : new String[] {"usercode", "useracode", "groupid"}) {
				o.add(k, u.get(k));
			}
			return o;
		});
	}
}
