/*
 * Wraps the address-list data beside the code and message from AllJson; data is null until set.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of addressList.
 */
public class addressListJson extends AllJson {
	private addressListData data;

	public addressListData getData() {
		return data;
	}

	public void setData(addressListData data) {
		this.data = data;
	}
}
