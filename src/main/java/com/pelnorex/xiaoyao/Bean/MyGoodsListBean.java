package com.pelnorex.xiaoyao.Bean;

import org.json.JSONObject;

/**
 * One material row of showMateriel.do: {"id":..,"MaterielCode":"..","MaterielName":"..",
 * "MaterielType":".."}, the same Materiel* keys as materielDetaile.do. id is passed on to the
 * detail call. A missing key reads as "".
 */
public class MyGoodsListBean {

	private String goodsId;
	private String goodsNumber;
	private String goodsName;
	private String goodsState;

	public MyGoodsListBean(JSONObject row) {
		goodsId = row.optString("id");
		goodsNumber = row.optString("MaterielCode");
		goodsName = row.optString("MaterielName");
		goodsState = row.optString("MaterielType");
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsState() {
		return goodsState;
	}
}
