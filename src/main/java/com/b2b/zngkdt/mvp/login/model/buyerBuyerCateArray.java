/*
 * Pairs a shop type's id with its display name; both are plain strings and stay null until set.
 */
package com.b2b.zngkdt.mvp.login.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One shop type offered at registration.
 */
public class buyerBuyerCateArray extends HttpEntity {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
