/*
 * Serializable marker type with no fields or behaviour beyond its serialization version.
 */
package com.b2b.zngkdt.framework.model;

import java.io.Serializable;

public class HttpEntity implements Serializable {

	private static final long serialVersionUID = 4073993376572234562L;

}
