package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryAttribute: a class's brands and filter attributes.
 */
public class queryAttributeJson extends AllJson{
	private queryAttributeData data;

	public queryAttributeData getData() {
		return data;
	}

	public void setData(queryAttributeData data) {
		this.data = data;
	}
}
