/*
 * Holds the sales stages of the reply as StateBean entries, each a stagecode with its stagename;
 * the codes are kept as strings, such as "1", not as numbers.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of showSalestage.do: {"list":[{"stagecode":"1","stagename":"..."}]}, the sales stages.
 */
public class BusinessSateBean {

	private List<StateBean> list;

	public List<StateBean> getList() {
		return list;
	}

	public class StateBean implements Serializable {
		private String stagecode;
		private String stagename;

		public String getStagecode() {
			return stagecode;
		}

		public String getStagename() {
			return stagename;
		}
	}
}
