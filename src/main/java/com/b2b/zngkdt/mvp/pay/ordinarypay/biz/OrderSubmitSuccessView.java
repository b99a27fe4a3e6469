/*
 * Offers the same widgets as the other-pay success view: a ListView and TextViews for total money,
 * getJian, freight and type. It also adds an OrderSubmitSuccessTimer and a LinearLayout returned
 * by getorder_submit_success_timer_lin.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.biz;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.timer.OrderSubmitSuccessTimer;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface OrderSubmitSuccessView extends BaseInteface {
    ListView getListView();
    TextView getTotalMoney();
    TextView getJian();
    TextView getFreight();
    TextView getType();
    OrderSubmitSuccessTimer getTimer();
    LinearLayout getorder_submit_success_timer_lin();
}
