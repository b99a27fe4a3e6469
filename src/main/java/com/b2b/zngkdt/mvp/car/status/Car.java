/*
 * Declares two constants, ACTIVITY and FRAGMENT, with no fields or behavior.
 */
package com.b2b.zngkdt.mvp.car.status;

public enum Car {
    ACTIVITY,
    FRAGMENT
}
