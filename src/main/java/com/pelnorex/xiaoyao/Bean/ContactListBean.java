/*
 * Holds a result code and a list of Contact records, each a plain set of fields with paired
 * getters and setters and no logic of its own. Contact is an inner, non-static class, so every
 * Contact needs an enclosing ContactListBean: outside code must write outer.new Contact(), and
 * each instance keeps a hidden reference to that outer object. Neither class implements
 * Serializable.
 */
package com.pelnorex.xiaoyao.Bean;

import java.util.List;

public class ContactListBean  {

	private int result;
	/**
	 * Null until setList runs; getList returns this same reference rather than a copy.
	 */
	private List<Contact> list;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<Contact> getList() {
		return list;
	}

	public void setList(List<Contact> list) {
		this.list = list;
	}

	/**
	 * Has no explicit constructor, so every field starts at null, 0, false or 0L until its setter
	 * is called.
	 */
	public class Contact {
		/**
		 * cCompanyname, cPosition and cDepartment get accessors with a lowercase c right after get
		 * or set, matching the field names.
		 */
		private String cCompanyname;
		private String cPosition;
		private String cDepartment;
		private String name;
		private String phone;
		/**
		 * An int, while cContactcode holds a separate String code; the two are set independently.
		 */
		private int id;
		private String cContactcode;
		/**
		 * Primitive boolean, so it holds only two states and reads false when never set.
		 */
		private boolean sex;
		private String cqq;
		/**
		 * A long that defaults to 0 when never set; nothing in this class turns it into a date.
		 */
		private long cBirthday;
		private String rContactrolename;
		private String cAddress;
		private String cInterest;
		private String admin;
		private String createusername;
		private String updateusername;
		private String groupname;
		private String cphoto;
		private String email;
		private String cWebchatnum;

		public String getcCompanyname() {
			return cCompanyname;
		}

		public void setcCompanyname(String cCompanyname) {
			this.cCompanyname = cCompanyname;
		}

		public String getcPosition() {
			return cPosition;
		}

		public void setcPosition(String cPosition) {
			this.cPosition = cPosition;
		}

		public String getcDepartment() {
			return cDepartment;
		}

		public void setcDepartment(String cDepartment) {
			this.cDepartment = cDepartment;
		}


		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getcContactcode() {
			return cContactcode;
		}

		public void setcContactcode(String cContactcode) {
			this.cContactcode = cContactcode;
		}

		/**
		 * The boolean getter takes the is prefix, so this property is read through isSex.
		 */
		public boolean isSex() {
			return sex;
		}

		public void setSex(boolean sex) {
			this.sex = sex;
		}

		public String getCqq() {
			return cqq;
		}

		public void setCqq(String cqq) {
			this.cqq = cqq;
		}

		public String getcWebchatnum() {
			return cWebchatnum;
		}

		public void setcWebchatnum(String cWebchatnum) {
			this.cWebchatnum = cWebchatnum;
		}

		public long getcBirthday() {
			return cBirthday;
		}

		public void setcBirthday(long cBirthday) {
			this.cBirthday = cBirthday;
		}

		public String getrContactrolename() {
			return rContactrolename;
		}

		public void setrContactrolename(String rContactrolename) {
			this.rContactrolename = rContactrolename;
		}

		public String getcAddress() {
			return cAddress;
		}

		public void setcAddress(String cAddress) {
			this.cAddress = cAddress;
		}

		public String getcInterest() {
			return cInterest;
		}

		public void setcInterest(String cInterest) {
			this.cInterest = cInterest;
		}

		public String getAdmin() {
			return admin;
		}

		public void setAdmin(String admin) {
			this.admin = admin;
		}

		public String getCreateusername() {
			return createusername;
		}

		public void setCreateusername(String createusername) {
			this.createusername = createusername;
		}

		public String getUpdateusername() {
			return updateusername;
		}

		public void setUpdateusername(String updateusername) {
			this.updateusername = updateusername;
		}

		public String getGroupname() {
			return groupname;
		}

		public void setGroupname(String groupname) {
			this.groupname = groupname;
		}

		public String getCphoto() {
			return cphoto;
		}

		public void setCphoto(String cphoto) {
			this.cphoto = cphoto;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}
	}
}
