package com.b2b.zngkdt.mvp.login.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One entry of loginbrandAuth. No screen reads its fields.
 */
public class loginbrandAuthArray extends HttpEntity {
}
