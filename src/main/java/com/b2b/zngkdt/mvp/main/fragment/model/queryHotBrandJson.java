/*
 * Wraps the hot-brand data beside the code and message inherited from AllJson; data is null until
 * set.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryHotBrand.
 */
public class queryHotBrandJson extends AllJson {
	private queryHotBrandData data;

	public queryHotBrandData getData() {
		return data;
	}

	public void setData(queryHotBrandData data) {
		this.data = data;
	}
}
