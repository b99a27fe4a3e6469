package com.b2b.zngkdt.mvp.shownum.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of searchProductCount and saveShoppingCart: the number of items in the cart.
 */
public class searchProductCountJson extends AllJson {
	private searchProductCountData data;

	public searchProductCountData getData() {
		return data;
	}

	public void setData(searchProductCountData data) {
		this.data = data;
	}
}
