package com.pelnorex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in's customer and product paths: customers of a user, their levels and statuses, and the company's products page by page. */
public class Customers {

	/** Form parameter and the stored field it fills (the field names of CustomerListBean.Customer). */
	private static final String[][] FIELDS = {{"cCompanyname", "companyname"}, {"cAddress", "address"}, {"cUrl", "curl"},
			{"cPhone", "cPhone"}, {"cEmail", "cEmail"}, {"cFax", "cFax"}, {"cPhoto", "cphoto"},
			{"sCustomerlevelcode", "levelcode"}, {"sCustomerstatuscode", "statuscode"}, {"responsiblepersonname", "responsiblepersonname"}};

	public static void register(CrmStub s) {
		s.route("Customer/showCustomer.do", req -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : s.owned("customers", "usercode", req.get("usercode"))) {
				JsonObject c = e.getAsJsonObject().deepCopy();
				c.addProperty("sCustomerlevelname", name(s, "customerLevels", "sCustomerlevel", c.get("levelcode")));
				c.addProperty("sCustomerstatusname", name(s, "customerStatuses", "sCustomerstatus", c.get("statuscode")));
				list.add(c);
			}
			return CrmStub.ok("list", list);
		});
		s.route("Customer/addcustomer.do", req -> {
			JsonObject u = s.find("users", "usercode", req.get("usercode"));
			if (u == null || !known(s, req)) {
				return CrmStub.fail();
			}
			JsonObject c = s.record(req);
			fill(c, req);
			c.addProperty("responsiblepersonname", req.get("responsiblepersonname", u.get("username").getAsString()));
			c.add("createdatetime", c.get("createtime"));
			s.add("customers", c);
			c.addProperty("cCustomercode", String.format("KH%03d", c.get("id").getAsInt()));
			return CrmStub.ok(null, null);
		});
		s.route("Customer/updatecustomer.do", req -> {
			JsonObject c = s.find("customers", "id", req.get("id"));
			if (c == null || !c.get("usercode").getAsString().equals(req.get("usercode")) || !known(s, req)) {
				return CrmStub.fail();
			}
			fill(c, req);
			c.addProperty("updatedatetime", System.currentTimeMillis());
			return CrmStub.ok(null, null);
		});
		s.route("Customerlevel/showCustomerlevel.do", req -> CrmStub.ok("list", s.list("customerLevels")));
		s.route("Customerstatus/ShowCustomerstatus.do", req -> CrmStub.ok("list", s.list("customerStatuses")));
		// The company is the posted useracode or, for the caller that posts usercode, that user's.
		s.route("selectProduct.do", req -> {
			JsonObject u = s.find("users", "usercode", req.get("usercode"));
			String company = req.get("useracode", u == null ? null : u.get("useracode").getAsString());
			int first = (req.getInt("pageNow", 1) - 1) * 10;
			JsonArray list = new JsonArray();
			int n = 0;
			for (JsonElement e : s.list("products")) {
				if (e.getAsJsonObject().get("useracode").getAsString().equals(company) && n++ >= first && list.size() < 10) {
					list.add(e);
				}
			}
			return CrmStub.ok("list", list);
		});
	}

	private static void fill(JsonObject c, CrmStub.Req req) {
		for (String[] f : FIELDS) {
			if (req.get(f[0]) != null) {
				c.addProperty(f[1], req.get(f[0]));
			}
		}
	}

	/** Whether the posted level and status codes are stored ones. */
	private static boolean known(CrmStub s, CrmStub.Req req) {
		return s.find("customerLevels", "sCustomerlevelcode", req.get("sCustomerlevelcode")) != null
				&& s.find("customerStatuses", "sCustomerstatuscode", req.get("sCustomerstatuscode")) != null;
	}

	/** The name of the stored level or status with this code ("" when there is none). */
	private static String name(CrmStub s, String coll, String prefix, JsonElement code) {
		JsonObject o = code == null ? null : s.find(coll, prefix + "code", code.getAsString());
		return o == null ? "" : o.get(prefix + "name").getAsString();
	}
}
