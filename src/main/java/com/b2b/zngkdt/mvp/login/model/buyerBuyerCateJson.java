/*
 * Wraps the shop-type data beside the code and message from AllJson; data is null until set.
 */
package com.b2b.zngkdt.mvp.login.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of buyerBuyerCate: the shop types.
 */
public class buyerBuyerCateJson extends AllJson {
	private buyerBuyerCateData data;

	public buyerBuyerCateData getData() {
		return data;
	}

	public void setData(buyerBuyerCateData data) {
		this.data = data;
	}
}
