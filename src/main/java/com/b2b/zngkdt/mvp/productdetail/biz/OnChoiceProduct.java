/*
 * Listener told when a product variant is picked, and when a chosen amount is submitted through
 * onJoinCar.
 */
package com.b2b.zngkdt.mvp.productdetail.biz;

import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailArray;

public interface OnChoiceProduct {
	void onChoiceProduct(queryProductsDetailArray mqueryProductsDetailArray);
	
	void onJoinCar(String productNumber);
}
