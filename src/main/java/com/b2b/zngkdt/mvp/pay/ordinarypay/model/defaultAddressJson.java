package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of defaultAddress: the buyer's default address and buyer info.
 */
public class defaultAddressJson extends AllJson {
	private defaultAddressData data;

	public defaultAddressData getData() {
		return data;
	}

	public void setData(defaultAddressData data) {
		this.data = data;
	}
}
