/*
 * Holds the logged-in account as strings. BaseCarPresenter sends userID with every cart request
 * and compares property with "1" to choose between the enterprise and the ordinary order screen.
 * The other fields carry the operating centre, the shop type, the header name and phone, and the
 * address parts. There are getters and setters only, and every field is null until set.
 */
package com.b2b.zngkdt.mvp.login.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * The logged-in account. property is "0" for 个体 and "1" for 企业; headerPhone is the login phone.
 */
public class loginData extends HttpEntity {
	/**
	 * Sent as the buyer ID on every cart load, quantity change and delete in BaseCarPresenter.
	 */
	private String userID;
	private String operCenterID;
	private String shopType;
	/**
	 * Compared by string equality, so any value other than "1", null included, leads to the
	 * ordinary order screen.
	 */
	private String property;
	private String header;
	private String headerPhone;
	private String name;
	/**
	 * The address parts here are names only; the delivery address bean also carries an ID for each
	 * level.
	 */
	private String provinceName;
	private String cityName;
	private String countyName;
	private String streetName;
	private String address;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getOperCenterID() {
		return operCenterID;
	}

	public void setOperCenterID(String operCenterID) {
		this.operCenterID = operCenterID;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getHeaderPhone() {
		return headerPhone;
	}

	public void setHeaderPhone(String headerPhone) {
		this.headerPhone = headerPhone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
