package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

/**
 * The enterprise copy of the savePayConfirmInfo reply; it holds the same fields as the ordinary
 * one.
 */
public class savePayConfirmInfoJson extends com.b2b.zngkdt.mvp.pay.ordinarypay.model.savePayConfirmInfoJson {
}
