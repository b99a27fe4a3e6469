/*
 * Response entity whose array field holds the hot product page as queryGoodsArray items, reusing
 * the product-list item model.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import java.util.List;

public class queryHotProductData extends HttpEntity
{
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
