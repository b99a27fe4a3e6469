/*
 * Wraps the list of orders from the after-sale order query, each an afterqueryOrderListArray, on
 * top of what HttpEntity carries.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class afterqueryOrderListData  extends HttpEntity {

    private List<afterqueryOrderListArray> array;

    public List<afterqueryOrderListArray> getArray() {
        return array;
    }

    public void setArray(List<afterqueryOrderListArray> array) {
        this.array = array;
    }


}
