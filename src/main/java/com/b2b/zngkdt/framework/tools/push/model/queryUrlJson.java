package com.b2b.zngkdt.framework.tools.push.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryUrl: the page a broadcast push opens.
 */
public class queryUrlJson extends AllJson {
	private queryUrlData data;

	public queryUrlData getData() {
		return data;
	}

	public void setData(queryUrlData data) {
		this.data = data;
	}
}
