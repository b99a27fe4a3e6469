/*
 * Extends HttpEntity with one list of buyerBuyerCateArray items; getArray returns whatever
 * setArray last stored, or null if nothing was stored.
 */
package com.b2b.zngkdt.mvp.login.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class buyerBuyerCateData extends HttpEntity {


    private List<buyerBuyerCateArray> array;

    public List<buyerBuyerCateArray> getArray() {
        return array;
    }

    public void setArray(List<buyerBuyerCateArray> array) {
        this.array = array;
    }
}
