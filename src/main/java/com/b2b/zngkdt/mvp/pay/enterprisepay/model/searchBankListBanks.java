package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

/**
 * The enterprise copy of a bank account; it holds the same fields as the ordinary one.
 */
public class searchBankListBanks extends com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListBanks {
}
