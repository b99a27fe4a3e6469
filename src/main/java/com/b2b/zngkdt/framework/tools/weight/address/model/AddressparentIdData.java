/*
 * Holds a list of address area entries as part of an HttpEntity-based response model.
 */
package com.b2b.zngkdt.framework.tools.weight.address.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class AddressparentIdData extends HttpEntity {
    private List<AddressparentIdArray> array;

    public List<AddressparentIdArray> getArray() {
        return array;
    }

    public void setArray(List<AddressparentIdArray> array) {
        this.array = array;
    }
}
