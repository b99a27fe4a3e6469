package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryProductFreight: the total freight and the freight per shop.
 */
public class queryProductFreightJson extends AllJson {
	private queryProductFreightData data;

	public queryProductFreightData getData() {
		return data;
	}

	public void setData(queryProductFreightData data) {
		this.data = data;
	}
}
