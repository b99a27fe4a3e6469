/*
 * Callback run when a "back.to.top" broadcast reaches its registered receiver.
 */
package com.b2b.zngkdt.mvp.order.refresh.biz;

public interface OnBackToTopListener {
	public void onBackToTop();
}
