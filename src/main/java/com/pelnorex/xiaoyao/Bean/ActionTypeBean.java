/*
 * Holds the activity types of the reply as a list of ActionType, each a typecode with its
 * typename; only ActionType, not the outer class, implements Serializable.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Activity/showActivitytype.do: {"list":[{"typecode":"...","typename":"..."}]}, the
 * market activity types.
 */
public class ActionTypeBean {

	private List<ActionType> list;

	public List<ActionType> getList() {
		return list;
	}

	public class ActionType implements Serializable {
		private String typecode;
		private String typename;

		public String getTypecode() {
			return typecode;
		}

		public String getTypename() {
			return typename;
		}
	}
}
