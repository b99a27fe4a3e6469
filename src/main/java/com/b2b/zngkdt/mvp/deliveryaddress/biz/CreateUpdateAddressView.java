/*
 * View contract for the address list screen, exposing its ListView.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.biz;

import android.widget.ListView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * @Description:收货地址接口。
 */
public interface CreateUpdateAddressView extends BaseInteface {

    ListView getListView();


}
