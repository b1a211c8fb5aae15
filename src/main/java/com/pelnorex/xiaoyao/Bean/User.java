package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;

/**
 * The signed-in user from showUser.do (an element of MineBean.user). The JSON keys are the field
 * names.
 */
public class User implements Serializable {

	private int id;
	private String username;
	private String sex;
	private String useracode;
	private String groupid;
	private String positionid;
	private String userphone;
	private String qq;
	private String email;
	private String img;

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getSex() {
		return sex;
	}

	public String getUseracode() {
		return useracode;
	}

	public String getGroupid() {
		return groupid;
	}

	public String getPositionid() {
		return positionid;
	}

	public String getUserphone() {
		return userphone;
	}

	public String getQq() {
		return qq;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Avatar URL; empty when the user has none.
	 */
	public String getImg() {
		return img;
	}
}
