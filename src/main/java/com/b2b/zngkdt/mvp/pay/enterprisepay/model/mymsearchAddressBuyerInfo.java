package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

/**
 * The enterprise copy of the buyer info; it holds the same fields as the ordinary one.
 */
public class mymsearchAddressBuyerInfo extends com.b2b.zngkdt.mvp.pay.ordinarypay.model.mymsearchAddressBuyerInfo {
}
