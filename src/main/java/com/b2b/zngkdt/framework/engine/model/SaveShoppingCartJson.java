/*
 * Holds a save-cart request: a buyer ID and a list of SaveShoppingCartJsonArray rows, each naming
 * a product and its quantity.
 */
package com.b2b.zngkdt.framework.engine.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class SaveShoppingCartJson extends HttpEntity{

	private String buyerID;// 采购商id
	/**
	 * Stays null until set, and the getter returns this same list reference rather than a copy.
	 */
	private java.util.List<SaveShoppingCartJsonArray> jsonArray;// 行数据
	
	public String getBuyerID() {
		return buyerID;
	}
	public void setBuyerID(String buyerID) {
		this.buyerID = buyerID;
	}
	public java.util.List<SaveShoppingCartJsonArray> getJsonArray() {
		return jsonArray;
	}
	public void setJsonArray(
			java.util.List<SaveShoppingCartJsonArray> jsonArray) {
		this.jsonArray = jsonArray;
	}
	
}
