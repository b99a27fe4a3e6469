/*
 * Wraps the promotion-booth data beside the code and message from AllJson; data stays null until
 * set.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryRecommend.
 */
public class queryRecommendJson extends AllJson {
	private queryRecommendData data;

	public queryRecommendData getData() {
		return data;
	}

	public void setData(queryRecommendData data) {
		this.data = data;
	}
}
