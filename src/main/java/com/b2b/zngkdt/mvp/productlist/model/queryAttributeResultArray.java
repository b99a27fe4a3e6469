/*
 * Holds one product record as plain string fields, with getters and setters and no logic of its
 * own.
 */
package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * Every field, including prices, counts and the 1/0 flags, is a String, and any field that was
 * never set is null, so callers parse and null-check before use.
 */
public class queryAttributeResultArray extends HttpEntity{
	/** 数据库自增ID*/
	private String id;
	/** 产品图片URL*/
	private String image;
	/** 货号*/
	private String productNO;
	/** 产品名称*/
	private String productName;
	/** 销售价*/
	private String productPrice;
	/** 产品属性值ID*/
	private String attrValueID;
	/** 产品属性ID*/
	private String attrID;
	/** 模板ID*/
	private String templateID;
	/** 品牌*/
	private String brandID;
	/** 产品大类ID*/
	private String classID;
	/** 产品库存数量*/
	private String stock;
	/** 产品原价，非折扣价（市场价）*/
	private String marketPrice;
	/** 员工所属商铺ID*/
	private String shopID;
	/** 产品是否有效（1有效、0无效）*/
	private String isValid;
	/** 产品是否上架（1上架、0下架）*/
	private String onSale;
	/** 产品图片详情（APP端图片详情）*/
	private String appPictureDetail;
	/** 产品图片详情（网页端图片详情）*/
	private String pictureDetail;
	/** 产品销售数量*/
	private String buys;
	/** 产品排序*/
	private String orders;
	/** 创建时间*/
	private String createTime;
	/** 更新时间*/
	private String updateTime;
	public String getAppPictureDetail() {
		return appPictureDetail;
	}

	public void setAppPictureDetail(String appPictureDetail) {
		this.appPictureDetail = appPictureDetail;
	}

	/**
	 * Returned as the unparsed string it was set with; no date format is applied here.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * A flag held as text, so compare it with "1" as a string rather than parsing it.
	 */
	public String getOnSale() {
		return onSale;
	}

	public void setOnSale(String onSale) {
		this.onSale = onSale;
	}

	/**
	 * The undiscounted price; after parsing both strings, subtracting getProductPrice from it
	 * gives the discount.
	 */
	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getAttrID() {
		return attrID;
	}

	public void setAttrID(String attrID) {
		this.attrID = attrID;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getClassID() {
		return classID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPictureDetail() {
		return pictureDetail;
	}

	public void setPictureDetail(String pictureDetail) {
		this.pictureDetail = pictureDetail;
	}

	/**
	 * A count held as text, so parse it before any arithmetic.
	 */
	public String getBuys() {
		return buys;
	}

	public void setBuys(String buys) {
		this.buys = buys;
	}

	/**
	 * A numeric ID held as a String, so compare it with equals, not ==.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrandID() {
		return brandID;
	}

	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}

	public String getAttrValueID() {
		return attrValueID;
	}

	public void setAttrValueID(String attrValueID) {
		this.attrValueID = attrValueID;
	}

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	/**
	 * Stock count as text; a null means it was never set, not zero.
	 */
	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getShopID() {
		return shopID;
	}

	public void setShopID(String shopID) {
		this.shopID = shopID;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	/**
	 * Same 1/0 text convention as getOnSale.
	 */
	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductNO() {
		return productNO;
	}

	public void setProductNO(String productNO) {
		this.productNO = productNO;
	}

	/**
	 * The sale price, as a string; parse it before comparing with getMarketPrice.
	 */
	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	
}
