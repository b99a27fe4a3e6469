package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One unique identifier (IMEI) the user types for an after-sale item.
 */
public class ImeiJson extends HttpEntity {
	private String imei;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
