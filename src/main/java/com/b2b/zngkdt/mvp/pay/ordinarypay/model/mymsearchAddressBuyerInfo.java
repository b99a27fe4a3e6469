/*
 * Holds invoice data as plain strings: the buyer company's name, registered area and address,
 * bank, account and tax code, and the invoice receiver's name, area, address and phone. The
 * enterprise package extends it without adding fields, so both order flows share these names and
 * accessors. Nothing here checks a value, so empty or null strings pass through unchanged.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * The buyer's company details used for the invoice, and the invoice receiver filled in on the
 * invoice form.
 */
public class mymsearchAddressBuyerInfo extends HttpEntity {
	//单位名称
	private String name;
	//注册地址区域
	private String registAreaID;
	//注册详细地址
	private String registAddress;
	//开户银行
	private String headBank;
	//银行账号
	private String bankAccount;
	//纳税人识别号
	private String taxCode;
	//收票人
	private String receiverName;
	//收票人区域
	private String receiverArea;
	//收票人详细地址
	private String receiverAdress;
	//收票人手机号
	private String receiverPhone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Holds an ID as text, while receiverArea further down holds an area value of its own.
	 */
	public String getRegistAreaID() {
		return registAreaID;
	}

	public void setRegistAreaID(String registAreaID) {
		this.registAreaID = registAreaID;
	}

	public String getRegistAddress() {
		return registAddress;
	}

	public void setRegistAddress(String registAddress) {
		this.registAddress = registAddress;
	}

	public String getHeadBank() {
		return headBank;
	}

	public void setHeadBank(String headBank) {
		this.headBank = headBank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverArea() {
		return receiverArea;
	}

	public void setReceiverArea(String receiverArea) {
		this.receiverArea = receiverArea;
	}

	/**
	 * The getter and setter keep the field's spelling, so renaming one part alone would break the
	 * pairing between them.
	 */
	public String getReceiverAdress() {
		return receiverAdress;
	}

	public void setReceiverAdress(String receiverAdress) {
		this.receiverAdress = receiverAdress;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}
}
