/*
 * Holds four string fields, each read and written only through its getter and setter pair.
 */
package com.pelnorex.xiaoyao.Bean;

import org.json.JSONObject;

public class MarketActionListBean {

	private String ActionTime;
	private String ActionAddS;
	private String ActionName;
	private String ActionState;

	/**
	 * Sets no field, so every getter returns null until its setter is called, whatever jObject
	 * holds.
	 */
	public MarketActionListBean(JSONObject jObject) {
	}

	public String getActionTime() {
		return ActionTime;
	}

	public void setActionTime(String actionTime) {
		ActionTime = actionTime;
	}

	public String getActionAddS() {
		return ActionAddS;
	}

	public void setActionAddS(String actionAddS) {
		ActionAddS = actionAddS;
	}

	public String getActionName() {
		return ActionName;
	}

	public void setActionName(String actionName) {
		ActionName = actionName;
	}

	public String getActionState() {
		return ActionState;
	}

	public void setActionState(String actionState) {
		ActionState = actionState;
	}

}
