package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One filter value chosen in the drawer: its name and id, and whether it is a brand.
 */
public class SelectAttJson extends HttpEntity{
	private String name;
	private String id;
	private boolean isBrand;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isBrand() {
		return isBrand;
	}

	public void setBrand(boolean brand) {
		isBrand = brand;
	}
}
