/*
 * One hot brand: an id, the display name in cname and the logo, all plain strings with getters and
 * setters, null until set.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One hot brand of the home page.
 */
public class queryHotBrandArray extends HttpEntity {
	private String id;
	private String cname;
	private String logo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
