/*
 * Holds a product-list response: an int result and a list of Product records with public fields
 * for code, name, description, high and low price, picture, stock and sold-out flags, packing,
 * unit, specification and audit data. Product is a non-static inner class, tied to an enclosing
 * ProductListBean.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表
 */
public class ProductListBean {

	public int result;

	public List<Product> list;

	public class Product implements Serializable {
		public int id;
		public String pCode;
		public String pName;
		public String pDescription;
		public float pHighprice;
		public float pLowprice;
		public String pPicture;
		public boolean pIssoldout;
		public boolean pIsstock;
		public String pPack;
		public String pUnit;
		public String pSpecification;
		public String createusercode;
		public long createdatetime;
		public String updateusercode;
		public long updatedatetime;
		public String admin;
		public String pClasscode;
	}
}
