/*
 * Wraps the category-tree data beside the code and message from AllJson; data stays null until
 * set.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryClass: the category tree.
 */
public class queryClassJson extends AllJson {
	private queryClassData data;

	public queryClassData getData() {
		return data;
	}

	public void setData(queryClassData data) {
		this.data = data;
	}
}
