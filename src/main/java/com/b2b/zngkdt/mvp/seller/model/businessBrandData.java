/*
 * Wraps the list of businessBrandArray entries from a brand reply; the list is null until set.
 */
package com.b2b.zngkdt.mvp.seller.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class businessBrandData extends HttpEntity {
    private List<businessBrandArray> array;

    public List<businessBrandArray> getArray() {
        return array;
    }

    public void setArray(List<businessBrandArray> array) {
        this.array = array;
    }
}
