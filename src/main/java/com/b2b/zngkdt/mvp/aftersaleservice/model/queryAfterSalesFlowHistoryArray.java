/*
 * Bean for one progress step: a status text and its time, both kept as plain strings.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One step of an after-sale request's progress.
 */
public class queryAfterSalesFlowHistoryArray extends HttpEntity {
	private String statusDesc;
	/**
	 * Stored as the text given; no date parsing or format check happens here.
	 */
	private String operateTime;

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
}
