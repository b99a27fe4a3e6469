package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of searchTimerByOrderNOs: the time left to pay the orders.
 */
public class searchTimerByOrderNOsJson extends AllJson {
	private searchTimerByOrderNOsData data;

	public searchTimerByOrderNOsData getData() {
		return data;
	}

	public void setData(searchTimerByOrderNOsData data) {
		this.data = data;
	}
}
