/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.b2b.zngkdt.framework;

public class FrameworkManager {
}
