package com.pelnorex.stub;

import com.google.gson.JsonObject;

/**
 * The stand-in's business chances and contracts (stored in "chances" and "contracts", listed by their owner's
 * usercode), with the seeded sale stages, contract types and pay styles. The names a list shows are looked up
 * by the posted codes in the stored customers, products, contract types and pay styles.
 */
class Business {

	/** Contract fields stored as posted text. */
	private static final String[] PACT_TEXT = {"paPactname", "paPactcontent", "paPactaperson", "paPactbperson",
			"tTypecode", "paystylecode", "cCustomercode", "pCode"};

	static void register(CrmStub s) {
		s.route("showSalestage.do", req -> CrmStub.ok("list", s.list("saleStages")));
		s.route("PactType/showPacttype.do", req -> CrmStub.ok("list", s.list("contractTypes")));
		s.route("PactStyle/showPaystyle.do", req -> CrmStub.ok("list", s.list("payStyles")));
		s.route("selectChance.do", req -> CrmStub.ok("list", s.owned("chances", "usercode", req.get("usercode"))));
		// The app only ever asks for page 1 and replaces its list with the answer: all of the user's contracts.
		s.route("selectPact.do", req -> CrmStub.ok("list", s.owned("contracts", "usercode", req.get("usercode"))));
		s.route("addSalechance.do", req -> {
			JsonObject c = created(s, req);
			chance(s, c, req.get("SaleChanceName"), req.get("CustomerCode"), req.get("SaleStageCode"),
					req.get("Price"), "1".equals(req.get("Focus")), req.get("ProductCode"));
			s.add("chances", c);
			return CrmStub.ok(null, null);
		});
		s.route("updateSalechance.do", req -> {
			JsonObject c = s.find("chances", "id", req.get("id"));
			if (c == null) {
				return CrmStub.fail();
			}
			chance(s, c, req.get("chancename"), req.get("customer"), req.get("stage"), req.get("price"),
					Boolean.parseBoolean(req.get("focus")), req.get("product"));
			return CrmStub.ok(null, null);
		});
		s.route("addPact.do", req -> {
			JsonObject p = created(s, req);
			p.addProperty("sPastatuscode", "执行中");
			pact(s, p, req);
			s.add("contracts", p);
			return CrmStub.ok(null, null);
		});
		// A partial update: fields not posted keep their values.
		s.route("updatepact.do", req -> {
			JsonObject p = s.find("contracts", "id", req.get("id"));
			if (p == null) {
				return CrmStub.fail();
			}
			pact(s, p, req);
			p.addProperty("updateusercode", req.get("usercode"));
			p.addProperty("updatedatetime", System.currentTimeMillis());
			return CrmStub.ok(null, null);
		});
		s.route("delpact.do", req -> {
			JsonObject p = s.find("contracts", "id", req.get("id"));
			return p != null && s.list("contracts").remove(p) ? CrmStub.ok(null, null) : CrmStub.fail();
		});
	}

	/** A new record of the posting user, with its creator and its creation time as the app's beans read them. */
	private static JsonObject created(CrmStub s, CrmStub.Req req) {
		JsonObject o = s.record(req);
		o.addProperty("createusercode", req.get("usercode"));
		o.add("createdatetime", o.get("createtime"));
		return o;
	}

	private static void chance(CrmStub s, JsonObject c, String name, String customer, String stage, String price,
			boolean focus, String product) {
		c.addProperty("cSalechancename", name);
		c.addProperty("sSalestagecode", Integer.parseInt(stage.trim()));
		c.addProperty("cPrice", number(price));
		c.addProperty("focus", focus);
		c.addProperty("cCustomercode", customer);
		c.addProperty("customername", name(s, "customers", "cCustomercode", customer, "companyname"));
		c.addProperty("productcode", product);
		c.addProperty("productname", name(s, "products", "pCode", product, "pName"));
	}

	/** Stores the posted contract fields (only those posted), the amounts as numbers, and the coded records' names. */
	private static void pact(CrmStub s, JsonObject p, CrmStub.Req req) {
		for (String k : PACT_TEXT) {
			if (req.get(k) != null) {
				p.addProperty(k, req.get(k));
			}
		}
		if (req.get("paPactprice") != null) {
			p.addProperty("paPactprice", number(req.get("paPactprice")));
		}
		if (req.get("paPactordernum") != null) {
			p.addProperty("paPactordernum", (int) number(req.get("paPactordernum")));
		}
		p.addProperty("tPatypename", name(s, "contractTypes", "tTypecode", text(p, "tTypecode"), "tPatypename"));
		p.addProperty("paystylename", name(s, "payStyles", "paystylecode", text(p, "paystylecode"), "paystylename"));
		p.addProperty("customername", name(s, "customers", "cCustomercode", text(p, "cCustomercode"), "companyname"));
		p.addProperty("productname", name(s, "products", "pCode", text(p, "pCode"), "pName"));
	}

	/** Posted free text as a number; 0 when it is empty or not a number. */
	private static float number(String v) {
		try {
			return Float.parseFloat(v.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The name field of the stored record whose key equals the code, or null. */
	private static String name(CrmStub s, String coll, String key, String code, String field) {
		return text(s.find(coll, key, code), field);
	}

	private static String text(JsonObject o, String k) {
		return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
	}
}
