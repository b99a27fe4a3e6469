/*
 * Response entity holding a single queryUrlObject through a plain getter and setter, with no null
 * checks.
 */
package com.b2b.zngkdt.framework.tools.push.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class queryUrlData extends HttpEntity {
    private queryUrlObject object;

    public queryUrlObject getObject() {
        return object;
    }

    public void setObject(queryUrlObject object) {
        this.object = object;
    }
}
