/*
 * Builds a serializable record from one JSON object: the constructor copies six text values and
 * turns the applytime number into a display string through TimeFormatUtils. Parsing runs only at
 * construction; later changes go through the setters.
 */
package com.pelnorex.xiaoyao.Bean;

import com.pelnorex.xiaoyao.util.TimeFormatUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CostListBean implements Serializable {

	private String companyName;
	private String addresString;
	private String costTimeString;
	private String Cost;
	private String remark;
	private String actualexpense;
	private String examine;


	/**
	 * A null jObject skips parsing and leaves all seven fields null.
	 */
	public CostListBean(JSONObject jObject){
		if (jObject!=null){
			try {
				companyName= jObject.getString("customer");
				// Only the converted string is stored; the raw applytime long is dropped, so it
				// cannot be recovered from this object.
				costTimeString = TimeFormatUtils.converToSimpleStrDate2(jObject.getLong("applytime"));
				addresString = jObject.getString("address");
				// The Cost field takes its value from the extype key.
				Cost = jObject.getString("extype");
				remark = jObject.getString("remark");
				actualexpense = jObject.getString("actualexpense");
				examine = jObject.getString("examine");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getAddresString() {
		return addresString;
	}

	public void setAddresString(String addresString) {
		this.addresString = addresString;
	}

	public String getCost() {
		return Cost;
	}

	public void setCost(String cost) {
		Cost = cost;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getActualexpense() {
		return actualexpense;
	}

	public void setActualexpense(String actualexpense) {
		this.actualexpense = actualexpense;
	}

	public String getExamine() {
		return examine;
	}

	public void setExamine(String examine) {
		this.examine = examine;
	}

	public String getCostTimeString() {
		return costTimeString;
	}

	public void setCostTimeString(String costTimeString) {
		this.costTimeString = costTimeString;
	}




}
