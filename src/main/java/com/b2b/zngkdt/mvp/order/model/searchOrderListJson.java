package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of searchOrderListByBuyerID: one page of orders.
 */
public class searchOrderListJson extends AllJson {
	private searchOrderListData data;

	public searchOrderListData getData() {
		return data;
	}

	public void setData(searchOrderListData data) {
		this.data = data;
	}
}
