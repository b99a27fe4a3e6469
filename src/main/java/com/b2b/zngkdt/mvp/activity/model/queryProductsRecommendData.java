/*
 * Payload of the recommended-products reply: a list of queryGoodsArray goods under array, whose
 * first element the presenters forward to the product detail page.
 */
package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import java.util.List;

public class queryProductsRecommendData extends HttpEntity {
	private List<queryGoodsArray> array;

	public List<queryGoodsArray> getArray() {
		return array;
	}

	public void setArray(List<queryGoodsArray> array) {
		this.array = array;
	}
}
