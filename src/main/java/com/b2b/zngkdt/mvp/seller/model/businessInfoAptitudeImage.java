/*
 * Wraps a list of businessInfoAptitudeImageArray entries; getArray returns null until setArray has
 * been called.
 */
package com.b2b.zngkdt.mvp.seller.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class businessInfoAptitudeImage extends HttpEntity {
    private List<businessInfoAptitudeImageArray> array;

    public List<businessInfoAptitudeImageArray> getArray() {
        return array;
    }

    public void setArray(List<businessInfoAptitudeImageArray> array) {
        this.array = array;
    }
}
