/*
 * Maps each payment flavour to the fully qualified class name of its order-writing activity, which
 * getValue returns unchanged.
 */
package com.b2b.zngkdt.mvp.pay;

public enum PayType {
    ENTERPRISE("com.b2b.zngkdt.mvp.pay.enterprisepay.WriteOrderATY"),
    ORDINARY("com.b2b.zngkdt.mvp.pay.ordinarypay.WriteOrderATY");

    private String name;

    PayType(String name) {
        this.name = name;
    }

    public String getValue() {
        return name;
    }
}
