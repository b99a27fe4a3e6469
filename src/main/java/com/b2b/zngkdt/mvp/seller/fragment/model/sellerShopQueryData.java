/*
 * Response body whose only payload is a list of sellerShopQueryArray entries; getArray returns
 * null until setArray is called.
 */
package com.b2b.zngkdt.mvp.seller.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class sellerShopQueryData extends HttpEntity
{
	private List<sellerShopQueryArray> array;

	public List<sellerShopQueryArray> getArray()
	{
		return array;
	}

	public void setArray(List<sellerShopQueryArray> array)
	{
		this.array = array;
	}
}
