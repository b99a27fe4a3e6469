/*
 * Pairs a business id with a freight amount, both as raw strings; queryProductFreightData holds a
 * list of these next to the total.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class queryProductFreightArray extends HttpEntity {
    private String businessID;
    //费用
    private String freight;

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
}
