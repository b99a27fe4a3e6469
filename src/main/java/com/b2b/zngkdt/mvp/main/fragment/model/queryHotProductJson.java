/*
 * Wraps the hot-product data next to the code and message inherited from AllJson; data stays null
 * until set.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryHotProduct.
 */
public class queryHotProductJson extends AllJson {
	private queryHotProductData data;

	public queryHotProductData getData() {
		return data;
	}

	public void setData(queryHotProductData data) {
		this.data = data;
	}
}
