/*
 * Wraps the list of banks, one searchBankListBanks per bank, in an HttpEntity; banks stays null
 * until setBanks is called.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

/**
 * Description:    查询银行
 */
public class searchBankListData extends HttpEntity {
    private List<searchBankListBanks> banks;  //银行

    public List<searchBankListBanks> getBanks() {
        return banks;
    }

    public void setBanks(List<searchBankListBanks> banks) {
        this.banks = banks;
    }
}
