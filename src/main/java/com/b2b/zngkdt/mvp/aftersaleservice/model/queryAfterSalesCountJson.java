/*
 * Wraps the data object that carries the request count; getData returns null until setData stores
 * one.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryAfterSalesCount.
 */
public class queryAfterSalesCountJson extends AllJson {
	private queryAfterSalesCountData data;

	public queryAfterSalesCountData getData() {
		return data;
	}

	public void setData(queryAfterSalesCountData data) {
		this.data = data;
	}
}
