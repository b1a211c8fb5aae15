/*
 * Builds a flat, serializable record from one JSON object by copying selected keys into typed
 * fields in the constructor, then exposes each field through a getter and setter. Parsing happens
 * once, at construction; productname and customername are set only through their setters. The
 * focus int mirrors the businessKey Boolean when the object is built, but the two setters change
 * them independently afterward.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListBean implements Serializable {

	private int id;
	private int businessState;
	private String businessName;
	private String businessCompayName;
	private String businessMoney;
	private Boolean businessKey;
	private String bussinessId;
	private int productcode;
	private int cCustomercode;
	private int focus ;
	private String productname;
	private String  customername;

	/**
	 * A null jObject skips parsing, so object fields stay null and int fields stay 0.
	 */
	public BusinessListBean(JSONObject jObject){
		if (jObject!=null){
			try {
				// The value is read as text and then converted, so "3" gives 3; text that is not
				// an integer throws NumberFormatException, which the JSONException catch below
				// does not handle.
				businessState = Integer.parseInt(jObject.getString("sSalestagecode"));
				businessName = jObject.getString("cSalechancename");
				businessCompayName = jObject.getString("customername");
				businessMoney = jObject.getString("cPrice");
				businessKey = jObject.getBoolean("focus");
				bussinessId = jObject.getString("id");
				productcode = jObject.getInt("productcode");
				cCustomercode = jObject.getInt("cCustomercode");
				// Derived from businessKey, set just above: true gives 1 and false gives 0. It
				// runs only if every earlier read in the block succeeded.
				focus = businessKey ? 1 : 0;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getCustomername() {
		return customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	public int getFocus() {
		return focus;
	}

	public void setFocus(int focus) {
		this.focus = focus;
	}

	public int getcCustomercode() {
		return cCustomercode;
	}

	public void setcCustomercode(int cCustomercode) {
		this.cCustomercode = cCustomercode;
	}

	public int getProductcode() {
		return productcode;
	}

	public void setProductcode(int productcode) {
		this.productcode = productcode;
	}

	public int getBusinessState() {
		return businessState;
	}

	public void setBusinessState(int businessState) {
		this.businessState = businessState;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getBusinessCompayName() {
		return businessCompayName;
	}

	public void setBusinessCompayName(String businessCompayName) {
		this.businessCompayName = businessCompayName;
	}

	public String getBusinessMoney() {
		return businessMoney;
	}

	public void setBusinessMoney(String businessMoney) {
		this.businessMoney = businessMoney;
	}

	public Boolean getBusinessKey() {
		return businessKey;
	}

	public void setBusinessKey(Boolean businessKey) {
		this.businessKey = businessKey;
	}

	public String getBussinessId() {
		return bussinessId;
	}

	public void setBussinessId(String bussinessId) {
		this.bussinessId = bussinessId;
	}

}
