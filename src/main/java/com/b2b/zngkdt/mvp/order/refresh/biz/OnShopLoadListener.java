/*
 * Callback given the two strings parsed from a "shop.info.load" JSON list.
 */
package com.b2b.zngkdt.mvp.order.refresh.biz;

public interface OnShopLoadListener {
	public void onComplete(String name, String icon);
}
