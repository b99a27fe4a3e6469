/*
 * Response payload wrapping a list of showThingArray items under array, on top of the shared
 * HttpEntity base.
 */
package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class showThingData extends HttpEntity {
	private List<showThingArray> array;

	public List<showThingArray> getArray() {
		return array;
	}

	public void setArray(List<showThingArray> array) {
		this.array = array;
	}
}
