/*
 * Holds one SKU as returned for a product type. On top of the fields a list row has, it adds
 * stock, sales, services, freight, free shipping and the spec strings. Every value is a string,
 * numbers included, so callers parse what they need. When a SKU is picked, the product page copies
 * values such as its productNO, price and pictures onto the queryGoodsArray it was opened with.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One SKU of a product type. speciKey holds the spec names and speciValue this SKU's values, both
 * comma-separated in the same order (e.g. "颜色,尺码" and "红,S"). An empty status means on sale.
 */
public class queryProductsDetailArray extends HttpEntity {
	/**
	 * The item number of this SKU alone, so it differs between SKUs that share a typeID.
	 */
	private String productNO;
	private String typeID;
	/**
	 * Identifies the shop that sells this SKU.
	 */
	private String businessID;
	private String productName;
	private String title;
	//副标题
	private String viceTitle;
	/**
	 * Price text such as "12.50". Nothing here parses it, so an empty or malformed value only
	 * fails where a caller converts it.
	 */
	private String productPrice;
	//已售数量
	private String salesAmount;
	//库存
	private String stock;
	/**
	 * The value is kept raw; no codes other than empty are defined in this class.
	 */
	private String status;
	/**
	 * Split speciKey and speciValue on commas and pair them by index. With "颜色,尺码" and "红,S",
	 * index 0 gives 颜色 = 红 and index 1 gives 尺码 = S. If the two counts differ, some names are left
	 * without values.
	 */
	private String speciKey;
	private String speciValue;
	//服务
	private String serverfor;
	//运费
	private String freight;
	//包邮
	private String freeShipping;
	/**
	 * The main picture. picture2 to picture5 follow as four separate fields rather than a list, so
	 * code that shows them checks each one on its own.
	 */
	private String defPicture;
	private String picture2;
	private String picture3;
	private String picture4;
	private String picture5;

	public String getProductNO() {
		return productNO;
	}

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

	public String getViceTitle() {
		return viceTitle;
	}

	public void setViceTitle(String viceTitle) {
		this.viceTitle = viceTitle;
	}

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

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSpeciKey() {
		return speciKey;
	}

	public void setSpeciKey(String speciKey) {
		this.speciKey = speciKey;
	}

	public String getSpeciValue() {
		return speciValue;
	}

	public void setSpeciValue(String speciValue) {
		this.speciValue = speciValue;
	}

	public String getServerfor() {
		return serverfor;
	}

	public void setServerfor(String serverfor) {
		this.serverfor = serverfor;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getFreeShipping() {
		return freeShipping;
	}

	public void setFreeShipping(String freeShipping) {
		this.freeShipping = freeShipping;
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
