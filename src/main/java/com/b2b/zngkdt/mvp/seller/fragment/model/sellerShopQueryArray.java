package com.b2b.zngkdt.mvp.seller.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One promotion picture of a seller's shop. location "1" is the carousel, "2" to "4" the three
 * fixed places; a tap opens the product productNO.
 */
public class sellerShopQueryArray extends HttpEntity
{
	private String location;//展示位置

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	private String picture;//图片

	public String getPicture()
	{
		return picture;
	}

	public void setPicture(String picture)
	{
		this.picture = picture;
	}

	private String productNO;//货号

	public String getProductNO()
	{
		return productNO;
	}

	public void setProductNO(String productNO)
	{
		this.productNO = productNO;
	}
}
