package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of defaultAddress for the enterprise order: the default address and the buyer info the
 * invoice form starts from.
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
