/*
 * Holds one product line of an order as plain strings and builds a single display text from its
 * specification list.
 */
package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

/**
 * One product line of an order.
 */
public class searchOrderListItemJson extends HttpEntity {
	private String productNO;
	private String productName;
	private String title;
	private String picture;
	/**
	 * Quantity is kept as text, so any count or total needs parsing first.
	 */
	private String quantity;
	/**
	 * These are name/value pairs, readable from outside only as the joined text that getSpeci
	 * returns.
	 */
	private List<searchOrderListItemSpeci> speci;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * Joins the specifications for display: each one as "speciName: speciValueName ", "" when there
	 * are none.
	 */
	public String getSpeci() {
		String tempString = "";
		// A null or empty list leaves the text empty, so callers get "" rather than null.
		if (speci != null && speci.size() > 0) {
			for (int i = 0; i < speci.size(); i++) {
				// Two entries, for example color red and size L, give "color: red size: L ", with
				// a space after every pair, the last one included.
				tempString += speci.get(i).getSpeciName() + ": " + speci.get(i).getSpeciValueName() + " ";
			}
		}
		return tempString;
	}

	public void setSpeci(List<searchOrderListItemSpeci> speci) {
		this.speci = speci;
	}
}
