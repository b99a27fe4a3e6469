package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * The order being paid. orderNO comes from the server (several numbers joined by commas); the
 * other fields are filled in by the app before the payment pages open.
 */
public class saveOrderInfoData extends HttpEntity {
	//订单号，多个订单使用逗号隔开
	private String orderNO;
	//订单类型
	private String orderType;
	//总金额
	private String totalPrice;
	//运费
	private String freight;
	//商品件数
	private String number;
	//商品种数
	private String type;
	//倒计时
	private String timer;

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

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}
}
