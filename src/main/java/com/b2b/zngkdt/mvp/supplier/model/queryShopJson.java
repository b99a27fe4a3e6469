package com.b2b.zngkdt.mvp.supplier.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryShop: one page of the shops found.
 */
public class queryShopJson extends AllJson {
	private queryShopData data;

	public queryShopData getData() {
		return data;
	}

	public void setData(queryShopData data) {
		this.data = data;
	}
}
