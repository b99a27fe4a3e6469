package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryAttributeResult and queryProductCategory: one page of products.
 */
public class queryGoodsJson extends AllJson{
	private queryGoodsData data;

	public queryGoodsData getData() {
		return data;
	}

	public void setData(queryGoodsData data) {
		this.data = data;
	}
}
