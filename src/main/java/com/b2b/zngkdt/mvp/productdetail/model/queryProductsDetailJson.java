package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryProductsDetail: the SKUs of one product type.
 */
public class queryProductsDetailJson extends AllJson {
	private queryProductsDetailData data;

	public queryProductsDetailData getData() {
		return data;
	}

	public void setData(queryProductsDetailData data) {
		this.data = data;
	}
}
