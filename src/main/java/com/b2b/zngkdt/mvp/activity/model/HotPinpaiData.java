/*
 * Response payload holding a list of HotPinpaiArray entries under array, on top of the shared
 * HttpEntity base.
 */
package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class HotPinpaiData extends HttpEntity {
	private List<HotPinpaiArray> array;

	public List<HotPinpaiArray> getArray() {
		return array;
	}

	public void setArray(List<HotPinpaiArray> array) {
		this.array = array;
	}
}
