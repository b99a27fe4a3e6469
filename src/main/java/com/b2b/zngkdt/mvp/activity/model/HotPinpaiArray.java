package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One hot brand of the hotPinpai reply. No screen reads its fields.
 */
public class HotPinpaiArray extends HttpEntity {
}
