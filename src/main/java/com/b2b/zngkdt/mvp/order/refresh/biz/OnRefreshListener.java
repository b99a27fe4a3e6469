/*
 * Callbacks for five order actions; all but onPay receive the broadcast's "param" string.
 */
package com.b2b.zngkdt.mvp.order.refresh.biz;

public interface OnRefreshListener {
	public void onCancel(String orderNumber);

	public void onPay();

	public void onApplyBackMoney(String orderNumber);

	public void onGetGood(String orderNumber);

	public void onGetMoney(String orderNumber);
}
