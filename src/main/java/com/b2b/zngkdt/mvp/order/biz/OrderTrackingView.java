/*
 * Declares the view contract for order tracking, which gives its presenter only the list widget.
 */
package com.b2b.zngkdt.mvp.order.biz;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface OrderTrackingView extends BaseInteface {

    XRecyclerView getXRecyclerView();

}
