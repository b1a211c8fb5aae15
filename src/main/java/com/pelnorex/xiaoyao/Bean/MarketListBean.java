/*
 * Holds one activity-list response: an int result and a list of Market records. Each record is a
 * flat set of public fields such as content, start and end times, invited and actual head counts,
 * expected and actual cost and income, place, people and status text. Market is static and
 * Serializable, so a record can be serialized without an enclosing MarketListBean.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

public class MarketListBean {

	public int result;

	public List<Market> list;

	public static class Market implements Serializable{
		public int id;
		public String aContent;
		public long aStartdatetime;
		public long aEnddatetime;
		public int aInvitenumber;
		public int aActualnumber;
		public float aRealincome;
		public float aExpectedcost;
		public float aActualcost;
		public float aExpectedincome;
		public boolean aExamine;
		public String aExecutor;
		public boolean aIscondition;
		public String aPlace;
		public String remark;
		public String username;
		public String aHead;
		public String admin;
		public String useranme1;
		public String useranme2;
		public String aActivityname;
		public String aActivitycode;
		public String typename;
		public long createdatetime;
		public long updatedatetime;
		public String statusName;
		public String processContent;

	}
}
