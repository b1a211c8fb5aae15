/*
 * Carries one row for the letter-sorted lists: sortLetters picks the section, and the other fields
 * split into three groups, one per list. SortAdapter reads name and phone, and TeamSortAdapter
 * reads user_name and user_phone. CustomerSortAdapter reads companyname, sCustomerlevelname,
 * responsiblepersonname and cphoto. A row must therefore be filled in the group its adapter reads,
 * or its texts stay blank; fields left unset stay null, 0 or false.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;

/**
 * One row of the pinyin-sorted lists (customers, contacts, team members), with its section letter
 * A to Z or "#". Each list fills only its own group of fields.
 */
public class SortModel implements Serializable {

	/**
	 * Must be set and non-empty before the row reaches a SortAdapter, which reads charAt(0). Keep
	 * it upper case ("A" to "Z" or "#"). getSectionForPosition compares the raw first char while
	 * getPositionForSection upper-cases it, and the two agree only on upper case or "#".
	 */
	private String sortLetters;

	// 客户 (CustomerActivity)
	private int cid;
	/**
	 * Customer group: companyname heads the customer row, and sCustomerlevelname and
	 * responsiblepersonname fill its second and third texts.
	 */
	private String companyname;
	private String responsiblepersonname;
	private String sCustomerlevelname;
	private String sCustomerstatusname;
	/**
	 * The customer's own phone, kept apart from phone (contacts) and user_phone (team); the
	 * customer row does not show it.
	 */
	private String cPhone;
	/**
	 * Photo address that CustomerSortAdapter hands to Glide for the row's icon.
	 */
	private String cphoto;
	private String cEmail;
	private String cAddress;
	private String cCustomercode;
	private String curl;
	private String cFax;
	private String cLevelcode;
	private String cStatuscode;

	// 联系人 (ContactsActivity, 客户 tab)
	private String name;
	private String imgUrl;
	/**
	 * Contact phone shown by SortAdapter under name; it is separate from cPhone and user_phone.
	 */
	private String phone;
	private String jiaose;
	private String comName;
	/**
	 * Contacts and team members each keep their own sex flag (sex and sex_); a row that never sets
	 * it reads false.
	 */
	private boolean sex;
	private String position;
	private String dept;
	private String qq;
	private String email;
	private String birthday;
	private String interest;
	private String address;

	// 团队 (ContactsActivity, 团队 tab)
	private String user_name;
	private String img_url;
	/**
	 * Team phone that TeamSortAdapter shows in place of phone.
	 */
	private String user_phone;
	private String qq_;
	private boolean sex_;
	private String email_;
	private String position_;
	private String group_name;
	private String user_aname;
	private String all_power;

	/**
	 * Read by SortAdapter.showCatalog as the header text of the first row in each letter section.
	 */
	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * cid is an int, so an unset customer id reads 0.
	 */
	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getResponsiblepersonname() {
		return responsiblepersonname;
	}

	public void setResponsiblepersonname(String responsiblepersonname) {
		this.responsiblepersonname = responsiblepersonname;
	}

	public String getsCustomerlevelname() {
		return sCustomerlevelname;
	}

	public void setsCustomerlevelname(String sCustomerlevelname) {
		this.sCustomerlevelname = sCustomerlevelname;
	}

	public void setsCustomerstatusname(String sCustomerstatusname) {
		this.sCustomerstatusname = sCustomerstatusname;
	}

	public String getcPhone() {
		return cPhone;
	}

	public void setcPhone(String cPhone) {
		this.cPhone = cPhone;
	}

	public String getCphoto() {
		return cphoto;
	}

	public void setCphoto(String cphoto) {
		this.cphoto = cphoto;
	}

	public String getcEmail() {
		return cEmail;
	}

	public void setcEmail(String cEmail) {
		this.cEmail = cEmail;
	}

	public String getcAddress() {
		return cAddress;
	}

	public void setcAddress(String cAddress) {
		this.cAddress = cAddress;
	}

	public String getcCustomercode() {
		return cCustomercode;
	}

	public void setcCustomercode(String cCustomercode) {
		this.cCustomercode = cCustomercode;
	}

	public String getCurl() {
		return curl;
	}

	public void setCurl(String curl) {
		this.curl = curl;
	}

	public String getcFax() {
		return cFax;
	}

	public void setcFax(String cFax) {
		this.cFax = cFax;
	}

	public String getcLevelcode() {
		return cLevelcode;
	}

	public void setcLevelcode(String cLevelcode) {
		this.cLevelcode = cLevelcode;
	}

	public String getcStatuscode() {
		return cStatuscode;
	}

	public void setcStatuscode(String cStatuscode) {
		this.cStatuscode = cStatuscode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getJiaose() {
		return jiaose;
	}

	public void setJiaose(String jiaose) {
		this.jiaose = jiaose;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public boolean isSex() {
		return sex;
	}

	public void setSex(boolean sex) {
		this.sex = sex;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * TeamSortAdapter's name text; a team row that sets only name shows blank here.
	 */
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getQq_() {
		return qq_;
	}

	public void setQq_(String qq_) {
		this.qq_ = qq_;
	}

	public boolean isSex_() {
		return sex_;
	}

	public void setSex_(boolean sex_) {
		this.sex_ = sex_;
	}

	public String getEmail_() {
		return email_;
	}

	public void setEmail_(String email_) {
		this.email_ = email_;
	}

	public String getPosition_() {
		return position_;
	}

	public void setPosition_(String position_) {
		this.position_ = position_;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getUser_aname() {
		return user_aname;
	}

	public void setUser_aname(String user_aname) {
		this.user_aname = user_aname;
	}

	public void setAll_power(String all_power) {
		this.all_power = all_power;
	}
}
