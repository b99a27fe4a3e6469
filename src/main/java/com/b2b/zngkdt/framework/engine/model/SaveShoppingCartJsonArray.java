/*
 * One row of a save-cart request, pairing a product number with its quantity, both kept as
 * strings.
 */
package com.b2b.zngkdt.framework.engine.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class SaveShoppingCartJsonArray extends HttpEntity{

	private String productNO;// 产品ID
	/**
	 * Stored as text, so nothing here checks that it is numeric or positive.
	 */
	private String quantity;// 数量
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

	
}
