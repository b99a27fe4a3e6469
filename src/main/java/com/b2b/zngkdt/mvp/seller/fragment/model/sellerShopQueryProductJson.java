package com.b2b.zngkdt.mvp.seller.fragment.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of sellershopqueryProduct: the shop's header data and its recommended products.
 */
public class sellerShopQueryProductJson extends AllJson
{
	private sellerShopQueryProductData data;

	public sellerShopQueryProductData getData()
	{
		return data;
	}

	public void setData(sellerShopQueryProductData data)
	{
		this.data = data;
	}
}
