/*
 * Holds the list of searchBankListBanks entries behind a getter and setter; the list is null until
 * setBanks is called.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class searchBankListData extends HttpEntity {
    private List<searchBankListBanks> banks;

    public List<searchBankListBanks> getBanks() {
        return banks;
    }

    public void setBanks(List<searchBankListBanks> banks) {
        this.banks = banks;
    }
}
