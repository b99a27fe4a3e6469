package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryPaymentType: the payment types and the products cash on delivery covers.
 */
public class queryPaymentTypeJson extends AllJson {
	private queryPaymentTypeData data;

	public queryPaymentTypeData getData() {
		return data;
	}

	public void setData(queryPaymentTypeData data) {
		this.data = data;
	}
}
