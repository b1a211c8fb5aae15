/*
 * Holds a result code and a list of Contract records, each a plain Serializable set of fields with
 * paired getters and setters and no logic of its own. Contract is an inner, non-static class, so
 * each one needs an enclosing ContractListBean to be created (outer.new Contract()) and keeps a
 * hidden reference to it. Money values are floats, timestamps are longs and codes are strings,
 * each defaulting to 0 or null until set.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

public class ContractListBean  {

	private int result;
	/**
	 * Null until setList; the getter returns the stored reference itself.
	 */
	private List<Contract> list;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<Contract> getList() {
		return list;
	}

	public void setList(List<Contract> list) {
		this.list = list;
	}

	public class Contract implements Serializable{
		/**
		 * A fixed stream version for Contract: serialized data carries this value, and reading it
		 * back with a class whose serialVersionUID differs fails with InvalidClassException, so
		 * keep it unless old data should be rejected.
		 */
		private static final long serialVersionUID = 1L;
		private String admin;
		private String cCustomercode;
		/**
		 * A long that stays 0 until set; this class neither sets nor formats it.
		 */
		private long createdatetime;
		private String createusercode;
		private String customername;
		private String groupid;
		/**
		 * Numeric id, separate from the string codes such as paPactcode and pCode.
		 */
		private int id;
		private String paPactaperson;
		private String paPactbperson;
		private String paPactcode;
		private String paPactcontent;
		private String paPacthead;
		private String paPactname;
		/**
		 * An int, so it defaults to 0 and holds no fraction.
		 */
		private int paPactordernum;
		/**
		 * A float keeps about seven significant digits: 1234567.89 is stored as 1234567.875.
		 */
		private float paPactprice;
		/**
		 * The same float rounding as paPactprice applies here; the two amounts are set
		 * independently and never compared in this class.
		 */
		private float paProductpaprice;
		/**
		 * paystylecode and paystylename are separate fields; setting one does not update the
		 * other.
		 */
		private String paystylecode;
		private String paystylename;
		private String pCode;
		private String productname;
		private String rReceivecode;
		private String sPastatuscode;
		/**
		 * tPatypename and tTypecode share their names with the fields of ContractType.CType, yet
		 * nothing here links a Contract to a CType object.
		 */
		private String tPatypename;
		private String tTypecode;
		/**
		 * Like createdatetime, a long that defaults to 0.
		 */
		private long updatedatetime;
		private String updateusercode;


		/**
		 * Accessor names keep the field's lowercase prefix, so the property tPatypename is read
		 * through gettPatypename.
		 */
		public String gettPatypename() {
			return tPatypename;
		}

		public void settPatypename(String tPatypename) {
			this.tPatypename = tPatypename;
		}
		public String getPaystylename() {
			return paystylename;
		}

		public void setPaystylename(String paystylename) {
			this.paystylename = paystylename;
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

		public String getAdmin() {
			return admin;
		}

		public void setAdmin(String admin) {
			this.admin = admin;
		}

		public String getcCustomercode() {
			return cCustomercode;
		}

		public void setcCustomercode(String cCustomercode) {
			this.cCustomercode = cCustomercode;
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

		public String getPaPactaperson() {
			return paPactaperson;
		}

		public void setPaPactaperson(String paPactaperson) {
			this.paPactaperson = paPactaperson;
		}

		public String getPaPactbperson() {
			return paPactbperson;
		}

		public void setPaPactbperson(String paPactbperson) {
			this.paPactbperson = paPactbperson;
		}

		public String getPaPactcode() {
			return paPactcode;
		}

		public void setPaPactcode(String paPactcode) {
			this.paPactcode = paPactcode;
		}

		public String getPaPactcontent() {
			return paPactcontent;
		}

		public void setPaPactcontent(String paPactcontent) {
			this.paPactcontent = paPactcontent;
		}

		public String getPaPacthead() {
			return paPacthead;
		}

		public void setPaPacthead(String paPacthead) {
			this.paPacthead = paPacthead;
		}

		public String getPaPactname() {
			return paPactname;
		}

		public void setPaPactname(String paPactname) {
			this.paPactname = paPactname;
		}

		public int getPaPactordernum() {
			return paPactordernum;
		}

		public void setPaPactordernum(int paPactordernum) {
			this.paPactordernum = paPactordernum;
		}

		public float getPaPactprice() {
			return paPactprice;
		}

		public void setPaPactprice(float paPactprice) {
			this.paPactprice = paPactprice;
		}

		public float getPaProductpaprice() {
			return paProductpaprice;
		}

		public void setPaProductpaprice(float paProductpaprice) {
			this.paProductpaprice = paProductpaprice;
		}

		public String getPaystylecode() {
			return paystylecode;
		}

		public void setPaystylecode(String paystylecode) {
			this.paystylecode = paystylecode;
		}

		/**
		 * The same prefix rule gives getpCode and setpCode for pCode.
		 */
		public String getpCode() {
			return pCode;
		}

		public void setpCode(String pCode) {
			this.pCode = pCode;
		}

		public String getrReceivecode() {
			return rReceivecode;
		}

		public void setrReceivecode(String rReceivecode) {
			this.rReceivecode = rReceivecode;
		}

		public String getsPastatuscode() {
			return sPastatuscode;
		}

		public void setsPastatuscode(String sPastatuscode) {
			this.sPastatuscode = sPastatuscode;
		}

		public String gettTypecode() {
			return tTypecode;
		}

		public void settTypecode(String tTypecode) {
			this.tTypecode = tTypecode;
		}

		public long getUpdatedatetime() {
			return updatedatetime;
		}

		public void setUpdatedatetime(long updatedatetime) {
			this.updatedatetime = updatedatetime;
		}

		public String getUpdateusercode() {
			return updateusercode;
		}

		public void setUpdateusercode(String updateusercode) {
			this.updateusercode = updateusercode;
		}
	}
}
