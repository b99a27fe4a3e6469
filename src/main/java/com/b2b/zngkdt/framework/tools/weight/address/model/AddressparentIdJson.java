package com.b2b.zngkdt.framework.tools.weight.address.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of addressparentid and getOperationCenterProvince: one level of areas.
 */
public class AddressparentIdJson extends AllJson {
	private AddressparentIdData data;

	public AddressparentIdData getData() {
		return data;
	}

	public void setData(AddressparentIdData data) {
		this.data = data;
	}
}
