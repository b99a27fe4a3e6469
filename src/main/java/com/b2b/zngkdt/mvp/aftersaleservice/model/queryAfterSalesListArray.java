/*
 * Bean of ten String fields, each with a plain getter and setter and no checks, so every value
 * reads back exactly as it was set, and null before that.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One after-sale request of the user's request list.
 */
public class queryAfterSalesListArray extends HttpEntity {
	private String afterSalesNO;
	private String createTime;
	private String productName;
	/**
	 * Held as given; this class maps no codes to text.
	 */
	private String typeDesc;
	/**
	 * A String, so parse it before any arithmetic.
	 */
	private String amount;
	private String statusDesc;
	/**
	 * Plain text; when branching on it, compare with equals, not ==.
	 */
	private String operateStatus;
	/**
	 * The three business fields are independent strings, and none is checked or formatted here.
	 */
	private String businessName;
	private String businessPhone;
	private String businessAddress;

	public String getAfterSalesNO() {
		return afterSalesNO;
	}

	public void setAfterSalesNO(String afterSalesNO) {
		this.afterSalesNO = afterSalesNO;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getOperateStatus() {
		return operateStatus;
	}

	public void setOperateStatus(String operateStatus) {
		this.operateStatus = operateStatus;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getBusinessPhone() {
		return businessPhone;
	}

	public void setBusinessPhone(String businessPhone) {
		this.businessPhone = businessPhone;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}
}
