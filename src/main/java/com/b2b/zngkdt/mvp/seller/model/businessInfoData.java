/*
 * Holds a shop's company details as strings. The licence pictures are not listed here but sit in a
 * separate nested businessInfoAptitudeImage object. Each value is stored and returned unchanged,
 * with no checks.
 */
package com.b2b.zngkdt.mvp.seller.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * A shop's company information.
 */
public class businessInfoData extends HttpEntity {
	//店铺名称
	private String shopName;
	//商家身份信息（标识图片）
	private String sellerIdentification;
	//联系电话
	private String headerPhone;
	//所在区域
	private String areaName;
	//详细地址
	private String address;
	//上线时间
	private String onlineTime;
	//公司简介
	private String remark;
	//资质图片
	private businessInfoAptitudeImage aptitudeImage;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getSellerIdentification() {
		return sellerIdentification;
	}

	public void setSellerIdentification(String sellerIdentification) {
		this.sellerIdentification = sellerIdentification;
	}

	public String getHeaderPhone() {
		return headerPhone;
	}

	public void setHeaderPhone(String headerPhone) {
		this.headerPhone = headerPhone;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Kept as text in whatever format the server sends; nothing here parses it as a date.
	 */
	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the nested object itself, so callers reach the licence pictures through it. It may
	 * be null, because nothing here sets a default.
	 */
	public businessInfoAptitudeImage getAptitudeImage() {
		return aptitudeImage;
	}

	public void setAptitudeImage(businessInfoAptitudeImage aptitudeImage) {
		this.aptitudeImage = aptitudeImage;
	}
}
