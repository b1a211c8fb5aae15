/*
 * Holds a result code and a list of Business records, each a plain set of fields with a getter and
 * setter and no parsing of its own. Business uses many of the JSON key names that BusinessListBean
 * reads by hand, such as sSalestagecode, cSalechancename and cPrice, but with its own types:
 * cPrice is a float, cCustomercode and productcode are strings, and focus is a primitive boolean.
 * Only Business is Serializable; the outer class is not.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

public class BusinessListBean2  {

	/**
	 * Zero until setResult is called, since int fields default to 0.
	 */
	private int result;
	/**
	 * Null until setList is called; getList and setList pass the same reference through, so
	 * changes to the list are seen by every holder of it.
	 */
	private List<Business> list;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<Business> getList() {
		return list;
	}

	public void setList(List<Business> list) {
		this.list = list;
	}

	/**
	 * Business is a static nested class, so it holds no reference to a BusinessListBean2 and
	 * serializes on its own.
	 */
	public static class Business implements Serializable{
		private int sSalestagecode;
		/**
		 * Primitive, so it reads false when never set, unlike the nullable Boolean kept by
		 * BusinessListBean.
		 */
		private boolean focus;
		private String cChancesource;
		private String cCustomercode;
		private String admin;
		private String cLosecause;
		/**
		 * A float keeps about seven significant digits: 12345678.9 is stored as 12345679.0.
		 */
		private float cPrice;
		/**
		 * A long that stays 0 until set; this class does not format it.
		 */
		private long createdatetime;
		private String createusercode;
		private String cSalechancename;
		private String cSalehead;
		private String cStatementdate;
		private String customername;
		private String cWinrate;
		private String groupid;
		/**
		 * An int here, while BusinessListBean keeps its id key as the String bussinessId.
		 */
		private int id;
		/**
		 * A String here, while BusinessListBean reads productcode as an int.
		 */
		private String productcode;
		private String productname;

		public String getAdmin() {
			return admin;
		}

		public void setAdmin(String admin) {
			this.admin = admin;
		}
		public String getcChancesource() {
			return cChancesource;
		}

		public void setcChancesource(String cChancesource) {
			this.cChancesource = cChancesource;
		}

		public String getcCustomercode() {
			return cCustomercode;
		}

		public void setcCustomercode(String cCustomercode) {
			this.cCustomercode = cCustomercode;
		}

		public String getcLosecause() {
			return cLosecause;
		}

		public void setcLosecause(String cLosecause) {
			this.cLosecause = cLosecause;
		}

		public float getcPrice() {
			return cPrice;
		}

		public void setcPrice(float cPrice) {
			this.cPrice = cPrice;
		}

		public long getCreatedatetime() {
			return createdatetime;
		}

		public void setCreatedatetime(long createdatetime) {
			this.createdatetime = createdatetime;
		}

		public String getCreateusercode() {
			return createusercode;
		}

		public void setCreateusercode(String createusercode) {
			this.createusercode = createusercode;
		}

		public String getcSalechancename() {
			return cSalechancename;
		}

		public void setcSalechancename(String cSalechancename) {
			this.cSalechancename = cSalechancename;
		}

		public String getcSalehead() {
			return cSalehead;
		}

		public void setcSalehead(String cSalehead) {
			this.cSalehead = cSalehead;
		}

		public String getcStatementdate() {
			return cStatementdate;
		}

		public void setcStatementdate(String cStatementdate) {
			this.cStatementdate = cStatementdate;
		}

		public String getCustomername() {
			return customername;
		}

		public void setCustomername(String customername) {
			this.customername = customername;
		}

		public String getcWinrate() {
			return cWinrate;
		}

		public void setcWinrate(String cWinrate) {
			this.cWinrate = cWinrate;
		}

		/**
		 * Boolean property, so the getter takes the is prefix rather than get.
		 */
		public boolean isFocus() {
			return focus;
		}

		public void setFocus(boolean focus) {
			this.focus = focus;
		}

		public String getGroupid() {
			return groupid;
		}

		public void setGroupid(String groupid) {
			this.groupid = groupid;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getProductcode() {
			return productcode;
		}

		public void setProductcode(String productcode) {
			this.productcode = productcode;
		}

		public String getProductname() {
			return productname;
		}

		public void setProductname(String productname) {
			this.productname = productname;
		}

		public int getsSalestagecode() {
			return sSalestagecode;
		}

		public void setsSalestagecode(int sSalestagecode) {
			this.sSalestagecode = sSalestagecode;
		}
	}
}
