/*
 * Wraps the order-count data next to the code and message inherited from AllJson; data is null
 * until set.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of searchOrderCount.
 */
public class searchOrderCountJson extends AllJson {
	private searchOrderCountData data;

	public searchOrderCountData getData() {
		return data;
	}

	public void setData(searchOrderCountData data) {
		this.data = data;
	}
}
