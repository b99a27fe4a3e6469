/*
 * Holds one selectable value of an attribute group: its display name and its ID, which are copied
 * into a SelectAttJson when the user picks it.
 */
package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class queryAttributeAttrValueNames extends HttpEntity{
	private String attrValueName;
	private String attrValueNameID;
	public String getAttrValueName() {
		return attrValueName;
	}

	public void setAttrValueName(String attrValueName) {
		this.attrValueName = attrValueName;
	}

	public String getAttrValueNameID() {
		return attrValueNameID;
	}

	public void setAttrValueNameID(String attrValueNameID) {
		this.attrValueNameID = attrValueNameID;
	}

}
