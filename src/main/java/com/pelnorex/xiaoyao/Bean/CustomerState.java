/*
 * Holds a result code and a list of State records, each eight fields with paired getters and
 * setters and no logic. State is an inner, non-static Serializable class, so it is created only
 * through an enclosing CustomerState (outer.new State()) and keeps a hidden reference to it.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

public class CustomerState {

	private int result;
	/**
	 * Null until setList is called; the int result likewise starts at 0.
	 */
	private List<State> list;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<State> getList() {
		return list;
	}

	public void setList(List<State> list) {
		this.list = list;
	}

	public class State implements Serializable{
		private String admin;
		private long createdatetime;
		private String createusercode;
		private int id;
		/**
		 * This code and the name in the next field are set separately; nothing keeps them in step.
		 */
		private String sCustomerstatuscode;
		private String sCustomerstatusname;
		/**
		 * Like createdatetime, a long that stays 0 until set.
		 */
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

		public String getsCustomerstatuscode() {
			return sCustomerstatuscode;
		}

		public void setsCustomerstatuscode(String sCustomerstatuscode) {
			this.sCustomerstatuscode = sCustomerstatuscode;
		}

		public String getsCustomerstatusname() {
			return sCustomerstatusname;
		}

		public void setsCustomerstatusname(String sCustomerstatusname) {
			this.sCustomerstatusname = sCustomerstatusname;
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
