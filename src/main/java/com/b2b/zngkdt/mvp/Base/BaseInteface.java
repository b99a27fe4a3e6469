/*
 * Empty marker interface with no members.
 */
package com.b2b.zngkdt.mvp.Base;

public interface BaseInteface {
}
