package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of searchBankList: the bank accounts a transfer can go to.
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
