/*
 * Wraps one page of product rows; the list is stored and returned as the same reference,
 * unchecked.
 */
package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryGoodsData extends HttpEntity{
	private List<queryGoodsArray> array;

	public List<queryGoodsArray> getArray() {
		return array;
	}

	public void setArray(List<queryGoodsArray> array) {
		this.array = array;
	}
}
