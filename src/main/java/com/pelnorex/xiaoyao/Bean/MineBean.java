/*
 * Wraps the user reply: a result code and the User records under "user".
 */
package com.pelnorex.xiaoyao.Bean;

import java.util.List;

/**
 * Reply of showUser.do: {"result":0,"user":[User]}.
 */
public class MineBean {

	private int result;
	private List<User> user;

	public int getResult() {
		return result;
	}

	public List<User> getUser() {
		return user;
	}
}
