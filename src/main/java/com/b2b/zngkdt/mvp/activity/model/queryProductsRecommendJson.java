package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryProductsRecommend: the product a promotion booth of type "2" opens.
 */
public class queryProductsRecommendJson extends AllJson {
	private queryProductsRecommendData data;

	public queryProductsRecommendData getData() {
		return data;
	}

	public void setData(queryProductsRecommendData data) {
		this.data = data;
	}
}
