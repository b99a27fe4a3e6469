/*
 * Wraps one full order as its data field; getData returns null until setData is called.
 */
package com.b2b.zngkdt.mvp.orderdetail.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of viewOrderDetail.
 */
public class viewOrderDetailJson extends AllJson {
	private viewOrderDetailData data;

	public viewOrderDetailData getData() {
		return data;
	}

	public void setData(viewOrderDetailData data) {
		this.data = data;
	}
}
