/*
 * Carries one logistics company, an id and a display name, as plain strings with no checks.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One logistics company: its id and name.
 */
public class queryLogistiCompanyLogistics extends HttpEntity {
	/**
	 * The id is held as text; nothing here parses or validates it.
	 */
	private String id;
	//物流公司名称
	private String logisticsName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogisticsName() {
		return logisticsName;
	}

	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}
}
