package com.pelnorex.xiaoyao.Bean;

import org.json.JSONObject;

/**
 * One ranking row: {"name":"...","money":"..."} for the amount ranking (state 0, showpact.do) or
 * {"name":"...","count":"..."} for the count ranking (state 1, showpactcustomer.do). getMoney
 * returns the figure of the ranking shown; a missing key reads as "".
 */
public class RankingListBean {

	private String name;
	private String money;

	public RankingListBean(JSONObject row, int state) {
		name = row.optString("name");
		money = row.optString(state == 0 ? "money" : "count");
	}

	public String getName() {
		return name;
	}

	public String getMoney() {
		return money;
	}
}
