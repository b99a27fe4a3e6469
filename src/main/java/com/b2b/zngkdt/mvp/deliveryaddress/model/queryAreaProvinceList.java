package com.b2b.zngkdt.mvp.deliveryaddress.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * Element type of Analyze.analyListNewJson. No screen reads its fields.
 */
public class queryAreaProvinceList extends HttpEntity {
}
