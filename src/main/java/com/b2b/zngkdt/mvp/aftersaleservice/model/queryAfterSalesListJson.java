/*
 * Wraps the data object of the after-sale request list; getData returns null until setData stores
 * one.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryAfterSalesList.
 */
public class queryAfterSalesListJson extends AllJson {
	private queryAfterSalesListData data;

	public queryAfterSalesListData getData() {
		return data;
	}

	public void setData(queryAfterSalesListData data) {
		this.data = data;
	}
}
