/*
 * Response entity, built on HttpEntity, that carries the list of delivery addresses returned by
 * the server; array stays null until it is set.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class addressListData extends HttpEntity{

    private List<addressListArray> array;

    public List<addressListArray> getArray() {
        return array;
    }

    public void setArray(List<addressListArray> array) {
        this.array = array;
    }

}
