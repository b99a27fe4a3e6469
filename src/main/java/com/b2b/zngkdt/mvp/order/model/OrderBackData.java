package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * The new state of one order after an action on it. position is the row of the order list it
 * belongs to; the screens set it before they broadcast the reply.
 */
public class OrderBackData extends HttpEntity {
	private String orderNO;
	private String status;
	private String payStatus;
	private String log;
	private String position;

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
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

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
