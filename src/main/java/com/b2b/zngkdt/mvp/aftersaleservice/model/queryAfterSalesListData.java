/*
 * Wraps the list of after-sale records from the after-sale list query, each a
 * queryAfterSalesListArray, on top of HttpEntity.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryAfterSalesListData  extends HttpEntity {

    private List<queryAfterSalesListArray> array;

    public List<queryAfterSalesListArray> getArray() {
        return array;
    }

    public void setArray(List<queryAfterSalesListArray> array) {
        this.array = array;
    }


}
