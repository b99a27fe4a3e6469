/*
 * Carries a remaining-time value as a String, so a caller must parse it before counting down.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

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
