/*
 * View contract exposing a ListView and four TextViews (total money, getJian, freight and type)
 * for a presenter to fill.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.biz;

import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface OrderSubmitSuccessOtherPayView extends BaseInteface {
    ListView getListView();
    TextView getTotalMoney();
    TextView getJian();
    TextView getFreight();
    TextView getType();

}
