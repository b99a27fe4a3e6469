package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * The number of the user's after-sale requests; the request list pages by it.
 */
public class queryAfterSalesCountData extends HttpEntity {
	private String total;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
