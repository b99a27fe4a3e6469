/*
 * Carries a single timer value as an unparsed String, with a plain getter and setter.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class searchTimerByOrderNOsData extends HttpEntity {
    private String timer;
    public String getTimer() {
        return timer;
    }
    public void setTimer(String timer) {
        this.timer = timer;
    }
}
