package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of searchBankList for the enterprise order.
 */
public class searchBankListJson extends AllJson {
	private searchBankListData data;

	public searchBankListData getData() {
		return data;
	}

	public void setData(searchBankListData data) {
		this.data = data;
	}
}
