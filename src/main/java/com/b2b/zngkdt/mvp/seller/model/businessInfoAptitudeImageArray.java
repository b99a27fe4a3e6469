/*
 * Pairs one licence picture's address with its caption. Both are strings stored and returned
 * unchanged, so a missing picture shows up here as null or empty.
 */
package com.b2b.zngkdt.mvp.seller.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One licence picture of a shop and its caption.
 */
public class businessInfoAptitudeImageArray extends HttpEntity {
	//资质图片地址
	private String aptitudeImagePath;
	//说明
	private String statement;

	public String getAptitudeImagePath() {
		return aptitudeImagePath;
	}

	public void setAptitudeImagePath(String aptitudeImagePath) {
		this.aptitudeImagePath = aptitudeImagePath;
	}

	public String getStatement() {
		return statement;
	}

	public void setStatement(String statement) {
		this.statement = statement;
	}
}
