package com.b2b.zngkdt.mvp.seller.fragment.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryShopStore: one page of a shop's products and the shop's product count.
 */
public class queryShopStoreJson extends AllJson
{
	private queryShopStoreData data;

	public queryShopStoreData getData()
	{
		return data;
	}

	public void setData(queryShopStoreData data)
	{
		this.data = data;
	}
}
