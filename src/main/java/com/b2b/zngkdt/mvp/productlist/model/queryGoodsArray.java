/*
 * Holds one product row of a list page, with its shop, price, sales count and up to five pictures,
 * every value a string. Shop store pages reuse it as their row type. The product page rewrites its
 * fields with the SKU the user picks.
 */
package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One product of a list. It travels to the product page as the extra "queryGoodsArray", which
 * overwrites its fields with the SKU the user picks.
 */
public class queryGoodsArray extends HttpEntity{
	/** 货号*/
	private String productNO;
	/** 型号ID，同一型号的商品共用*/
	private String typeID;
	/** 店铺ID*/
	private String businessID;
	/** 店铺名称*/
	private String shopName;
	/** 店铺标识图片*/
	private String sellerIdentification;
	/** 省ID*/
	private String provinceID;
	/** 产品名称*/
	private String productName;
	/** 标题*/
	private String title;
	/** 销售价*/
	private String productPrice;
	/** 已售数量*/
	private String salesAmount;
	/** 默认图片*/
	private String defPicture;
	/**
	 * Four separate fields rather than a list, so each one needs its own null or empty check
	 * before it is shown.
	 */
	private String picture2;
	private String picture3;
	private String picture4;
	private String picture5;

	public String getProductNO() {
		return productNO;
	}

	/**
	 * Every setter stores its argument unchanged, null included. The fields are independent, so
	 * replacing only some of them, for example productNO without typeID and price, leaves a row
	 * that mixes values from two SKUs.
	 */
	public void setProductNO(String productNO) {
		this.productNO = productNO;
	}

	public String getTypeID() {
		return typeID;
	}

	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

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

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * This is text, not a number. "0.5" and "0.50" are unequal as strings, so compare prices only
	 * after parsing them.
	 */
	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getSalesAmount() {
		return salesAmount;
	}

	public void setSalesAmount(String salesAmount) {
		this.salesAmount = salesAmount;
	}

	public String getDefPicture() {
		return defPicture;
	}

	public void setDefPicture(String defPicture) {
		this.defPicture = defPicture;
	}

	public String getPicture2() {
		return picture2;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public String getPicture3() {
		return picture3;
	}

	public void setPicture3(String picture3) {
		this.picture3 = picture3;
	}

	public String getPicture4() {
		return picture4;
	}

	public void setPicture4(String picture4) {
		this.picture4 = picture4;
	}

	public String getPicture5() {
		return picture5;
	}

	public void setPicture5(String picture5) {
		this.picture5 = picture5;
	}
}
