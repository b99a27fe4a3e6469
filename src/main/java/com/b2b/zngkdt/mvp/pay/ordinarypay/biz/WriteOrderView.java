/*
 * View contract for the order-writing screen. A presenter reads and fills the name, sign, address
 * and phone TextViews, gets separate layouts for the has-address and no-address states, and sets
 * the delivery, pay and bottom-price views. It can also ask the view to start address choice.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.biz;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface WriteOrderView extends BaseInteface {
    ListView getReListView();

    TextView getName();

    TextView getSign();

    TextView getAddress();

    TextView getPhone();

    LinearLayout getLinearLayoutHint();

    void goChoiceAddress();

    Button getSubmitButton();
    LinearLayout getwrite_order_layout_has_address();
    LinearLayout getwrite_order_layout_no_has_address();
    LinearLayout getwrite_order_layout_ll_deliveryandpay();
    LinearLayout getwrite_order_layout_ll_paydelivery();
    TextView getwrite_order_layout_bottom_price();
    TextView getTextViewDelivery();
    TextView getTextViewPay();
}
