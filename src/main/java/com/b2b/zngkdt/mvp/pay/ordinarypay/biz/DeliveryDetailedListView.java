/*
 * View contract exposing only the screen's ListView to its presenter.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.biz;

import android.widget.ListView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface DeliveryDetailedListView extends BaseInteface {
    ListView getListView();
}
