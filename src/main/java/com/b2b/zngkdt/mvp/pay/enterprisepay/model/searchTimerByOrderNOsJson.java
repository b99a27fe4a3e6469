/*
 * Wraps the timer data for the enterprise order as its data field; getData returns null until
 * setData is called.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of searchTimerByOrderNOs for the enterprise order.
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
