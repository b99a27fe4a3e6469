/*
 * Pairs the payment types offered for an order with the product numbers that cash on delivery
 * covers. Both lists are stored and returned as the same references, with no copying and no null
 * checks.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryPaymentTypeData extends HttpEntity {
	//支付方式
	private List<queryaymentTypeArray> array;
	//货到付款所对应的商品编号
	private List<String> productNos;

	public List<queryaymentTypeArray> getArray() {
		return array;
	}

	public void setArray(List<queryaymentTypeArray> array) {
		this.array = array;
	}

	public List<String> getProductNos() {
		return productNos;
	}

	public void setProductNos(List<String> productNos) {
		this.productNos = productNos;
	}
}
