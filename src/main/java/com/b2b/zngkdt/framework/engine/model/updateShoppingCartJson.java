/*
 * Carries a single cart quantity change, with product, new quantity and buyer set together through
 * the constructor and open to change afterwards through the setters.
 */
package com.b2b.zngkdt.framework.engine.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class updateShoppingCartJson extends HttpEntity{

	private String productNO;// 产品ID
	private String quantity;// 数量
	private String buyerID;// 采购商ID
	
	/**
	 * This is the only constructor, so Java provides no no-argument one, and all three values must
	 * be supplied to create an instance.
	 */
	public updateShoppingCartJson(String productNO, String quantity, String buyerID) {
		super();
		this.productNO = productNO;
		this.quantity = quantity;
		this.buyerID = buyerID;
	}
	
	public String getProductNO() {
		return productNO;
	}
	public void setProductNO(String productNO) {
		this.productNO = productNO;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getBuyerID() {
		return buyerID;
	}
	public void setBuyerID(String buyerID) {
		this.buyerID = buyerID;
	}
	
}
