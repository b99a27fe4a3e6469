package com.b2b.zngkdt.mvp.seller.fragment.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of sellerShopQuery: the promotion pictures of a seller's shop.
 */
public class sellerShopQueryJson extends AllJson
{
	private sellerShopQueryData data;

	public sellerShopQueryData getData()
	{
		return data;
	}

	public void setData(sellerShopQueryData data)
	{
		this.data = data;
	}
}
