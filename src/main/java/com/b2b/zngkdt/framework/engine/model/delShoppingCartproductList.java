/*
 * Wraps a single product number so that a batch deletion can list its products as objects.
 */
package com.b2b.zngkdt.framework.engine.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class delShoppingCartproductList extends HttpEntity{

	private String productNO;// 产品ID
	public String getProductNO() {
		return productNO;
	}
	public void setProductNO(String productNO) {
		this.productNO = productNO;
	}
	
}
