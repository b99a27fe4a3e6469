package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

/**
 * One shop's part of a submitted order. A list of these is turned into JSON with Gson and sent as
 * the orderItem form field, so the field names are the keys the server reads.
 */
public class SubmitOrderOrderItem extends HttpEntity {
	private String businessID;
	//运费
	private String freight;
	//买家留言
	private String buyerRemark;
	private List<SubmitOrderProdductArray> prodductArray;

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getBuyerRemark() {
		return buyerRemark;
	}

	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	public List<SubmitOrderProdductArray> getProdductArray() {
		return prodductArray;
	}

	public void setProdductArray(List<SubmitOrderProdductArray> prodductArray) {
		this.prodductArray = prodductArray;
	}
}
