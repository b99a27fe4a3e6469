/*
 * Describes one attribute group in the filter response: the group's own name and ID plus the list
 * of values shown on the second level. A null or empty value list means tapping its first-level
 * row opens nothing.
 */
package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryAttributeAttribute extends HttpEntity{
	private String attrValueNameID;
	private String attrValueName;
	private List<queryAttributeAttrValueNames> attrValueNames;
	public String getAttrValueNameID() {
		return attrValueNameID;
	}

	public void setAttrValueNameID(String attrValueNameID) {
		this.attrValueNameID = attrValueNameID;
	}

	public String getAttrValueName() {
		return attrValueName;
	}

	public void setAttrValueName(String attrValueName) {
		this.attrValueName = attrValueName;
	}

	public List<queryAttributeAttrValueNames> getAttrValueNames() {
		return attrValueNames;
	}

	public void setAttrValueNames(List<queryAttributeAttrValueNames> attrValueNames) {
		this.attrValueNames = attrValueNames;
	}

}
