package com.b2b.zngkdt.mvp.seller.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of businessBrand: the brands a shop is licensed for.
 */
public class businessBrandJson extends AllJson {
	private businessBrandData data;

	public businessBrandData getData() {
		return data;
	}

	public void setData(businessBrandData data) {
		this.data = data;
	}
}
