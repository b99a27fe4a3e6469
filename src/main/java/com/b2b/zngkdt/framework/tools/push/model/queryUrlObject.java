package com.b2b.zngkdt.framework.tools.push.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * The page address a push opens.
 */
public class queryUrlObject extends HttpEntity {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
