package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryAppPictureDetail: the product's intro HTML and spec HTML.
 */
public class queryAppPictureDetailJson extends AllJson {
	private queryAppPictureDetailData data;

	public queryAppPictureDetailData getData() {
		return data;
	}

	public void setData(queryAppPictureDetailData data) {
		this.data = data;
	}
}
