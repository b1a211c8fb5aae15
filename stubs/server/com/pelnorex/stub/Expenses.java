/*
 * Registers CrmStub paths over records; listed expenses are copies with extype code swapped for
 * matching type name, new claims get a fixed examine value.
 */
package com.pelnorex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in's expense and material paths: a user's claims page by page, a new claim, the expense types; the company's materials and one material. */
class Expenses {

	static void register(CrmStub s) {
		s.route("selectExpense.do", req -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : s.page("expenses", "usercode", req.get("usercode"), req.getInt("pageNow", 1))) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				JsonObject type = s.find("expenseTypes", "typecode", o.get("extype").getAsString());
				if (type != null) {
					o.add("extype", type.get("typename"));
				}
				list.add(o);
			}
			return CrmStub.ok("list", list);
		});
		s.route("addExpense.do", req -> {
			JsonObject c = s.record(req);
			for (String k : new String[] {"customer", "address", "extype", "remark", "actualexpense"}) {
				c.addProperty(k, req.get(k, ""));
			}
			c.addProperty("examine", "未审核");
			c.add("applytime", c.get("createtime"));
			s.add("expenses", c);
			return CrmStub.ok(null, null);
		});
		s.route("showExpensetype.do", req -> CrmStub.ok("list", s.list("expenseTypes")));
		s.route("showMateriel.do", req -> CrmStub.ok("list",
				s.page("materials", "useracode", req.get("useracode"), req.getInt("pageNow", 1))));
		s.route("materielDetaile.do", req -> {
			JsonObject m = s.find("materials", "id", req.get("id"));
			if (m == null) {
				return CrmStub.fail();
			}
			JsonObject o = m.deepCopy();
			o.addProperty("result", 0);
			return o;
		});
	}
}
