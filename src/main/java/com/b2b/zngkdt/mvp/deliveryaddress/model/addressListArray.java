/*
 * A plain bean for one delivery address. It holds the receiver and phone, then four area levels,
 * each as an ID paired with a display name, then the address text and the default flag. Every
 * value is a string, there is no validation, and an unset field stays null.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One delivery address. isDefault is "1" for the default address.
 */
public class addressListArray extends HttpEntity {
	private String id;
	private String receiver;
	private String mobilePhone;
	/**
	 * For each level the ID and the name are separate fields, so setting one never updates its
	 * partner.
	 */
	private String provinceID;
	private String provinceName;
	private String cityID;
	private String cityName;
	private String countyID;
	private String countyName;
	private String streetID;
	private String streetName;
	/**
	 * Kept apart from the four area names; nothing here joins them into one line.
	 */
	private String address;
	/**
	 * A string, so test it with equals rather than as a boolean; null means it was never set.
	 */
	private String isDefault;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyID() {
		return countyID;
	}

	public void setCountyID(String countyID) {
		this.countyID = countyID;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getStreetID() {
		return streetID;
	}

	public void setStreetID(String streetID) {
		this.streetID = streetID;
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

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
