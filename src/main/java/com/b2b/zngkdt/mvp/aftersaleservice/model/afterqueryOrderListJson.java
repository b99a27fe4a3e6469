package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of afterqueryOrderList: the orders that can take an after-sale request.
 */
public class afterqueryOrderListJson extends AllJson {
	private afterqueryOrderListData data;

	public afterqueryOrderListData getData() {
		return data;
	}

	public void setData(afterqueryOrderListData data) {
		this.data = data;
	}
}
