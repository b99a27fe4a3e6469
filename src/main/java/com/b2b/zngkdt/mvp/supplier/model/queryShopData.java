/*
 * Response payload carrying a list of queryShopArray rows on top of HttpEntity, read and replaced
 * only through its getter and setter.
 */
package com.b2b.zngkdt.mvp.supplier.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryShopData extends HttpEntity {
    private List<queryShopArray> array;

    public List<queryShopArray> getArray() {
        return array;
    }

    public void setArray(List<queryShopArray> array) {
        this.array = array;
    }
}
