/*
 * Extends HttpEntity with one list of loginbrandAuthArray items; getArray returns whatever
 * setArray last stored, or null if nothing was stored.
 */
package com.b2b.zngkdt.mvp.login.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class loginbrandAuth extends HttpEntity {


    private List<loginbrandAuthArray> array;

    public List<loginbrandAuthArray> getArray() {
        return array;
    }

    public void setArray(List<loginbrandAuthArray> array) {
        this.array = array;
    }
}
