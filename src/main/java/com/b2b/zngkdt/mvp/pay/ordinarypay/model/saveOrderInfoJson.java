package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of saveOrderInfo. The order screens also build one themselves to hand an order to the
 * payment pages under the extra "data".
 */
public class saveOrderInfoJson extends AllJson {
	private saveOrderInfoData data;

	public saveOrderInfoData getData() {
		return data;
	}

	public void setData(saveOrderInfoData data) {
		this.data = data;
	}
}
