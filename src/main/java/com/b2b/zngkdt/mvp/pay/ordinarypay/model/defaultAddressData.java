/*
 * Pairs buyer information with one address record, both plain nested objects behind getters and
 * setters. Either one stays null until it is set.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;

public class defaultAddressData extends HttpEntity {
    private mymsearchAddressBuyerInfo buyerInfo;
    private addressListArray address;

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
