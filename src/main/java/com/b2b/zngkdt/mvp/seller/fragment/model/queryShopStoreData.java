/*
 * Holds one page of a shop's product rows, reusing the list row type, plus the shop's whole
 * product count as text.
 */
package com.b2b.zngkdt.mvp.seller.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import java.util.List;

public class queryShopStoreData extends HttpEntity
{
	private String total;//商品总数

	public String getTotal()
	{
		return total;
	}

	public void setTotal(String total)
	{
		this.total = total;
	}

	/**
	 * Holds one page only, so its size can be below total.
	 */
	private List<queryGoodsArray> array;

	public List<queryGoodsArray> getArray()
	{
		return array;
	}

	public void setArray(List<queryGoodsArray> array)
	{
		this.array = array;
	}
}
