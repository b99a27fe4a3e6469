/*
 * A leaf of the category tree with the same id, className and orders fields as its parent but no
 * child list; mainSecondRightAdapter shows its className.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One sub-category of a first-level category.
 */
public class queryClassArrayClasss extends HttpEntity {
	private String id;
	private String className;
	private String orders;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}
}
