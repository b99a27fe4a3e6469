package com.b2b.zngkdt.mvp.brandindex.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of Pinpai: every brand, for the brand index.
 */
public class PinpaiJson extends AllJson {
	private PinpaiData data;

	public PinpaiData getData() {
		return data;
	}

	public void setData(PinpaiData data) {
		this.data = data;
	}
}
