/*
 * Carries a product's spec parameters as one HTML string, held and returned unparsed.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class queryAppPictureDetailDataDate1 extends HttpEntity {
	//规格参数（HTML）
	private String array;

	public String getArray() {
		return array;
	}

	public void setArray(String array) {
		this.array = array;
	}
}
