package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

/**
 * One entry of the showThing reply: a product row, as the company page's grid shows and opens it.
 */
public class showThingArray extends queryGoodsArray {
}
