/*
 * Holds the expense types of the reply as a list of Type, each a typecode with its typename;
 * unlike ActionTypeBean, its entries are not Serializable.
 */
package com.pelnorex.xiaoyao.Bean;

import java.util.List;

/**
 * Reply of showExpensetype.do: {"list":[{"typecode":"...","typename":"..."}]}, the expense types.
 */
public class ActionTypeName {

	private List<Type> list;

	public List<Type> getList() {
		return list;
	}

	public class Type {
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
