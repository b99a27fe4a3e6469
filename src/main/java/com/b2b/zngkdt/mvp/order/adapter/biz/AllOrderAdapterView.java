/*
 * View contract for the order-list adapter presenter; it declares nothing beyond BaseInteface.
 */
package com.b2b.zngkdt.mvp.order.adapter.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface AllOrderAdapterView extends BaseInteface {

}
