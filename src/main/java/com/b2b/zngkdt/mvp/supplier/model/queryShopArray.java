/*
 * Holds one shop row from a supplier search: company, business type, licensed brands, product
 * count, location and open status. All of these are strings, stored without checks.
 */
package com.b2b.zngkdt.mvp.supplier.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One shop found by the supplier search.
 */
public class queryShopArray extends HttpEntity {
	private String shopID;
	//店铺名称
	private String shopName;
	//公司名称
	private String businessName;
	//经营类型
	private String className;
	//授权品牌
	private String brandName;
	//代销产品数量
	private String salesCount;
	//所在地
	private String address;
	//店铺状态：0休息中，1营业中，2停运中
	private String shopStatus;

	public String getShopID() {
		return shopID;
	}

	public void setShopID(String shopID) {
		this.shopID = shopID;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * A count in text form. Parse it before comparing, because as strings "9" sorts after "10".
	 */
	public String getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the raw code, so checks compare strings. "1".equals(getShopStatus()) holds for an
	 * open shop, while a value with spaces such as " 1" would not match.
	 */
	public String getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(String shopStatus) {
		this.shopStatus = shopStatus;
	}
}
