/*
 * Carries the cart's item count as a string, so callers parse it before any arithmetic.
 */
package com.b2b.zngkdt.mvp.shownum.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class searchProductCountData extends HttpEntity {
	//购物车商品数量
	private String total;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
