/*
 * Holds a result code and a list of Level records, each eight fields with paired getters and
 * setters and no logic. Level is an inner, non-static Serializable class, so it is created only
 * through an enclosing CustomerLevel (outer.new Level()) and keeps a hidden reference to it.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

public class CustomerLevel {

	private int result;
	/**
	 * Null until setList is called; the int result likewise starts at 0.
	 */
	private List<Level> list;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<Level> getList() {
		return list;
	}

	public void setList(List<Level> list) {
		this.list = list;
	}

	public class Level implements Serializable{

		private String admin;
		/**
		 * A long that defaults to 0 until set.
		 */
		private long createdatetime;
		private String createusercode;
		private int id;
		/**
		 * This code and the name in the next field are set separately; nothing keeps them in step.
		 */
		private String sCustomerlevelcode;
		private String sCustomerlevelname;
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

		public String getsCustomerlevelcode() {
			return sCustomerlevelcode;
		}

		public void setsCustomerlevelcode(String sCustomerlevelcode) {
			this.sCustomerlevelcode = sCustomerlevelcode;
		}

		public String getsCustomerlevelname() {
			return sCustomerlevelname;
		}

		public void setsCustomerlevelname(String sCustomerlevelname) {
			this.sCustomerlevelname = sCustomerlevelname;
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
