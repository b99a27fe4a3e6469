/*
 * Holds every detail of one order as strings: its state and payment, the consignee, invoice and
 * logistics details, the parties, the amounts and the product lines. The product lines reuse
 * searchOrderListItemJson, so each line's specification text comes from that class's getSpeci.
 * Amounts and the timer stay as text, so any arithmetic or countdown needs parsing first. The
 * class carries no checks, and a field keeps null until it is set.
 */
package com.b2b.zngkdt.mvp.orderdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.order.model.searchOrderListItemJson;

import java.util.List;

/**
 * One order in full. timer is the time left to pay, "0" when none runs.
 */
public class viewOrderDetailData extends HttpEntity {
	private String orderNO;
	private String orderType;
	/**
	 * status and payStatus are stored separately, so a screen that needs both must read both.
	 */
	private String status;
	private String payStatus;
	private String paymentType;
	/**
	 * Compare it as text, for example timer.equals("0"), since it is not a number until parsed.
	 */
	private String timer;
	private String createTime;
	/**
	 * The consignee fields are kept apart from address further down, and each is set
	 * independently.
	 */
	private String consigneeName;
	private String consigneePhone;
	private String consigneeAddress;
	private String buyerShopName;
	private String businessName;
	private String logisticsName;
	private String invoiceType;
	private String collectorName;
	private String address;
	/**
	 * No sum is computed or checked here, so productTotal plus freight need not equal
	 * payableAmount; each stays as the text received, such as "100.00".
	 */
	private String productTotal;
	private String freight;
	private String payableAmount;
	/**
	 * Each element is a product line with its own quantity and specifications; the list is null
	 * until set.
	 */
	private List<searchOrderListItemJson> itemJson;

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public String getConsigneePhone() {
		return consigneePhone;
	}

	public void setConsigneePhone(String consigneePhone) {
		this.consigneePhone = consigneePhone;
	}

	public String getConsigneeAddress() {
		return consigneeAddress;
	}

	public void setConsigneeAddress(String consigneeAddress) {
		this.consigneeAddress = consigneeAddress;
	}

	public String getBuyerShopName() {
		return buyerShopName;
	}

	public void setBuyerShopName(String buyerShopName) {
		this.buyerShopName = buyerShopName;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getLogisticsName() {
		return logisticsName;
	}

	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getCollectorName() {
		return collectorName;
	}

	public void setCollectorName(String collectorName) {
		this.collectorName = collectorName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProductTotal() {
		return productTotal;
	}

	public void setProductTotal(String productTotal) {
		this.productTotal = productTotal;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getPayableAmount() {
		return payableAmount;
	}

	public void setPayableAmount(String payableAmount) {
		this.payableAmount = payableAmount;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes to it show in this object.
	 */
	public List<searchOrderListItemJson> getItemJson() {
		return itemJson;
	}

	public void setItemJson(List<searchOrderListItemJson> itemJson) {
		this.itemJson = itemJson;
	}
}
