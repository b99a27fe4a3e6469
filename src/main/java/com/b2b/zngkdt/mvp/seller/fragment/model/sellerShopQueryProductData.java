/*
 * Response body for a shop's product query: the shop name, seller identity text, a display phone
 * number and the list of goods. sellerFirstPresenter dials headerPhone and looks up array by the
 * clicked grid position to open product details.
 */
package com.b2b.zngkdt.mvp.seller.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import java.util.List;

public class sellerShopQueryProductData extends HttpEntity
{
	private String shopName;//店铺名称

	public String getShopName()
	{
		return shopName;
	}

	public void setShopName(String shopName)
	{
		this.shopName = shopName;
	}

	private String sellerIdentification;//商家身份信息

	public String getSellerIdentification()
	{
		return sellerIdentification;
	}

	public void setSellerIdentification(String sellerIdentification)
	{
		this.sellerIdentification = sellerIdentification;
	}

	private String headerPhone;//展示用联系电话

	public String getHeaderPhone()
	{
		return headerPhone;
	}

	public void setHeaderPhone(String headerPhone)
	{
		this.headerPhone = headerPhone;
	}

	/**
	 * Products shown in the grid, in order; that order decides which item a grid click opens.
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
