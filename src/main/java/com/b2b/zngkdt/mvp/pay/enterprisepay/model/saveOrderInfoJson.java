package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

/**
 * The enterprise copy of the saveOrderInfo reply; it holds the same fields as the ordinary one.
 */
public class saveOrderInfoJson extends com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson {
}
