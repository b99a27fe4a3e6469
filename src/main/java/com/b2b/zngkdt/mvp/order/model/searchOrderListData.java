/*
 * Carries one page of order summaries as a list, which searchOrderListJson holds as the data of
 * its reply.
 */
package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

/**
 * One page of orders.
 */
public class searchOrderListData extends HttpEntity {
	private List<searchOrderListArray> array;

	/**
	 * Returns the stored list itself, not a copy, so it is null until setArray runs.
	 */
	public List<searchOrderListArray> getArray() {
		return array;
	}

	public void setArray(List<searchOrderListArray> array) {
		this.array = array;
	}
}
