package com.b2b.zngkdt.mvp.seller.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of businessInfo: a shop's company information and licences.
 */
public class businessInfoJson extends AllJson {
	private businessInfoData data;

	public businessInfoData getData() {
		return data;
	}

	public void setData(businessInfoData data) {
		this.data = data;
	}
}
