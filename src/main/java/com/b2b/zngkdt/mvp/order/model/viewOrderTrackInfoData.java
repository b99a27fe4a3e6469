/*
 * Wraps the order-tracking reply's data as a list of log entries, each with its own description,
 * time, status and id.
 */
package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class viewOrderTrackInfoData extends HttpEntity {

    private List<viewOrderTrackInfoLog> log;

    public List<viewOrderTrackInfoLog> getLog() {
        return log;
    }

    public void setLog(List<viewOrderTrackInfoLog> log) {
        this.log = log;
    }

}
