/*
 * Wraps the data object of the hotPinpai reply; getData returns null until setData stores one.
 */
package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of hotPinpai.
 */
public class HotPinpaiJson extends AllJson {
	private HotPinpaiData data;

	public HotPinpaiData getData() {
		return data;
	}

	public void setData(HotPinpaiData data) {
		this.data = data;
	}
}
