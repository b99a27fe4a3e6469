/*
 * Groups a delivery address with the buyer's info in one HttpEntity, so one object can carry both;
 * each field has a plain getter and setter and may stay null until set.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;

public class defaultAddressData extends HttpEntity {
    private addressListArray address;
    private mymsearchAddressBuyerInfo buyerInfo;

    public mymsearchAddressBuyerInfo getBuyerInfo() {
        return buyerInfo;
    }

    public void setBuyerInfo(mymsearchAddressBuyerInfo buyerInfo) {
        this.buyerInfo = buyerInfo;
    }

    public addressListArray getAddress() {
        return address;
    }

    public void setAddress(addressListArray address) {
        this.address = address;
    }
}
