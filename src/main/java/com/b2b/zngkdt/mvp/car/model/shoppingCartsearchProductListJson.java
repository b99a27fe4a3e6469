/*
 * Carries the cart reply's data beside the code and message from AllJson; BaseCarPresenter accepts
 * codes 200 and 402 and copes with null data.
 */
package com.b2b.zngkdt.mvp.car.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of shoppingCartsearchProductList: the cart.
 */
public class shoppingCartsearchProductListJson extends AllJson {
	private shoppingCartsearchProductListData data;

	public shoppingCartsearchProductListData getData() {
		return data;
	}

	public void setData(shoppingCartsearchProductListData data) {
		this.data = data;
	}
}
