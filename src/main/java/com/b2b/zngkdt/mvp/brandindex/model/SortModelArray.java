package com.b2b.zngkdt.mvp.brandindex.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One brand inside a letter group of the brand index, built by the presenter.
 */
public class SortModelArray extends HttpEntity {
	private String name;
	private String brandID;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrandID() {
		return brandID;
	}

	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}
}
