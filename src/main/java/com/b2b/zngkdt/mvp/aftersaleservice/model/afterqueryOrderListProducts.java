/*
 * Plain bean: each setter stores its argument as is and each getter returns it, with no checks.
 * Lists passed to setImeiJsons or setPicStringList are kept by reference, so later changes the
 * caller makes to them show here too.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

/**
 * One product line of an order in the after-sale order list. orderNO and businessID are copied in
 * from its order; type, describe, imeiJsons and picStringList hold what the apply screen collects.
 */
public class afterqueryOrderListProducts extends HttpEntity {
	private String orderNO;
	private String businessID;
	private String productNO;
	private String productName;
	private String classID;
	private String picture;
	/**
	 * Prices and counts here are Strings; parse them before any arithmetic, and expect null until
	 * set.
	 */
	private String unitPrice;
	private String quantity;
	/**
	 * Also text, not a number; nothing here compares it with quantity.
	 */
	private String canAfterSalesAmount;
	/**
	 * A String code, so "1".equals(getIsHaveUniqueIdentifier()) is the null-safe test, while ==
	 * would compare references.
	 */
	private String isHaveUniqueIdentifier; // "1": every item needs its identifier
	/**
	 * Compare this code as text too, the same way as isHaveUniqueIdentifier.
	 */
	private String type; // 1 换货, 2 退货, 3 维修
	private String describe;
	/**
	 * Null until setImeiJsons is called; this class neither creates it nor checks its size against
	 * quantity.
	 */
	private List<ImeiJson> imeiJsons;
	/**
	 * Null until set, and stored by reference like imeiJsons.
	 */
	private List<String> picStringList;

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getProductNO() {
		return productNO;
	}

	public void setProductNO(String productNO) {
		this.productNO = productNO;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getClassID() {
		return classID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getCanAfterSalesAmount() {
		return canAfterSalesAmount;
	}

	public void setCanAfterSalesAmount(String canAfterSalesAmount) {
		this.canAfterSalesAmount = canAfterSalesAmount;
	}

	public String getIsHaveUniqueIdentifier() {
		return isHaveUniqueIdentifier;
	}

	public void setIsHaveUniqueIdentifier(String isHaveUniqueIdentifier) {
		this.isHaveUniqueIdentifier = isHaveUniqueIdentifier;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public List<ImeiJson> getImeiJsons() {
		return imeiJsons;
	}

	public void setImeiJsons(List<ImeiJson> imeiJsons) {
		this.imeiJsons = imeiJsons;
	}

	public List<String> getPicStringList() {
		return picStringList;
	}

	public void setPicStringList(List<String> picStringList) {
		this.picStringList = picStringList;
	}
}
