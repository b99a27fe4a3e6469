/*
 * Wraps the data object of the request's progress steps; getData returns null until setData stores
 * one.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryAfterSalesFlowHistory.
 */
public class queryAfterSalesFlowHistoryJson extends AllJson {
	private queryAfterSalesFlowHistoryData data;

	public queryAfterSalesFlowHistoryData getData() {
		return data;
	}

	public void setData(queryAfterSalesFlowHistoryData data) {
		this.data = data;
	}
}
