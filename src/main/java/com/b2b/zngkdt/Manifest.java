/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.b2b.zngkdt;

/** Manifests for the Permissions */
public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.example.zngkdt.permission.JPUSH_MESSAGE";
    }
}
