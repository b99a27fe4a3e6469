package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryLogistiCompany: the logistics companies to choose from.
 */
public class queryLogistiCompanyJson extends AllJson {
	private queryLogistiCompanyData data;

	public queryLogistiCompanyData getData() {
		return data;
	}

	public void setData(queryLogistiCompanyData data) {
		this.data = data;
	}
}
