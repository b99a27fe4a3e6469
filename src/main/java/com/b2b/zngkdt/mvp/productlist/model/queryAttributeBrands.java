/*
 * Holds one brand offered in a class's filter drawer, as an id and a display name, both plain
 * strings.
 */
package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One brand of the filter drawer.
 */
public class queryAttributeBrands extends HttpEntity{
	/**
	 * Identifies the brand; brandName is its label.
	 */
	private String brandID;
	private String brandName;

	public String getBrandID() {
		return brandID;
	}

	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
}
