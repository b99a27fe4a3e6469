/*
 * Wraps the tracking data for one order as its data field, alongside whatever AllJson carries.
 */
package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of viewOrderTrackInfo.
 */
public class viewOrderTrackInfoJson extends AllJson {
	private viewOrderTrackInfoData data;

	public viewOrderTrackInfoData getData() {
		return data;
	}

	public void setData(viewOrderTrackInfoData data) {
		this.data = data;
	}
}
