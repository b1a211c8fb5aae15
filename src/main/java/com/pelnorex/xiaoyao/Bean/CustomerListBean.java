/*
 * Holds a result code and a list of Customer records as public fields with no accessors or logic,
 * so callers read and write them directly.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

public class CustomerListBean  {

	public int result;
	public List<Customer> list;

	/**
	 * Static, so it needs no CustomerListBean to be created; unset fields stay null, 0 or 0L.
	 */
	public static class Customer implements Serializable{
		public int id;
		public long createdatetime;
		public String curl;
		public String levelcode;
		public String cPhone;
		public String cEmail;
		public String cFax;
		public String sCustomerlevelname;
		public String createusername;
		public String responsiblepersonname;
		public String sCustomerstatusname;
		public String statuscode;
		public long updatedatetime;
		public String updateusername;
		public String cCustomercode;
		public String companyname;
		public String address;
		public String cphoto;
		public String admin;
	}
}
