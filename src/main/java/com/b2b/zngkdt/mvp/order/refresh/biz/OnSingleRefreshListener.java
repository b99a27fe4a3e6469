/*
 * Callback run when a "single.refresh.aftersale" broadcast arrives at its receiver.
 */
package com.b2b.zngkdt.mvp.order.refresh.biz;

public interface OnSingleRefreshListener {
	public void onRefresh();
}
