/*
 * Carries a batch cart deletion: the buyer ID plus a list of delShoppingCartproductList entries,
 * each naming one product to remove.
 */
package com.b2b.zngkdt.framework.engine.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class delShoppingCartJson extends HttpEntity{

	private String buyerID;// 采购商ID
	/**
	 * Null until setProductList is called; the getter returns this same list reference.
	 */
	private java.util.List<delShoppingCartproductList> productList;// 批量删除产品列表集合
	public String getBuyerID() {
		return buyerID;
	}
	public void setBuyerID(String buyerID) {
		this.buyerID = buyerID;
	}
	public java.util.List<delShoppingCartproductList> getProductList() {
		return productList;
	}
	public void setProductList(
			java.util.List<delShoppingCartproductList> productList) {
		this.productList = productList;
	}
	
}
