package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One entry of the showThing reply. No screen reads its fields.
 */
public class showThingArray extends HttpEntity {
}
