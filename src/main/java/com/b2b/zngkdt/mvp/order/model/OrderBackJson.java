package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of the order actions (cancel, confirm receipt, refund), also broadcast to the order lists.
 */
public class OrderBackJson extends AllJson {
	private OrderBackData data;

	public OrderBackData getData() {
		return data;
	}

	public void setData(OrderBackData data) {
		this.data = data;
	}
}
