package com.b2b.zngkdt.mvp.productlist.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryAttributeData extends HttpEntity{
	private List<queryAttributeAttribute> Attribute;
	private List<queryAttributeBrands> brands;
	public List<queryAttributeBrands> getBrands() {
		return brands;
	}

	public void setBrands(List<queryAttributeBrands> brands) {
		this.brands = brands;
	}

	/**
	 * The order of this list fixes the positions used as selection keys. Position 0 is the brand
	 * group when brands is not empty.
	 */
	public List<queryAttributeAttribute> getAttribute() {
		return Attribute;
	}

	public void setAttribute(List<queryAttributeAttribute> attribute) {
		Attribute = attribute;
	}
}
