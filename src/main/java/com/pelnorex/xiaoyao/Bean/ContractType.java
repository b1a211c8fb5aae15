/*
 * Holds a result code and a list of CType records, each eight fields with paired getters and
 * setters and no logic. CType is an inner, non-static Serializable class, so it can be created
 * only through an enclosing ContractType (outer.new CType()) and carries a hidden reference to it.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

public class ContractType {

	private int result;
	/**
	 * Null until setList; getList returns the stored reference, not a copy.
	 */
	private List<CType> list;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<CType> getList() {
		return list;
	}

	public void setList(List<CType> list) {
		this.list = list;
	}

	public class CType implements Serializable{
		private String admin;
		private long createdatetime;
		private String createusercode;
		/**
		 * Numeric id, kept apart from the string code in tTypecode.
		 */
		private int id;
		/**
		 * Same field names as in ContractListBean.Contract, though the two classes share no code.
		 */
		private String tPatypename;
		private String tTypecode;
		private long updatedatetime;
		private String updateusercode;

		public String getAdmin() {
			return admin;
		}

		public void setAdmin(String admin) {
			this.admin = admin;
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

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String gettPatypename() {
			return tPatypename;
		}

		public void settPatypename(String tPatypename) {
			this.tPatypename = tPatypename;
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
