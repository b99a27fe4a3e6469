/*
 * View contract for a refund request form. It gives a presenter the amount and order-number
 * labels, the name, phone and bank-detail input fields, and the submit button.
 */
package com.b2b.zngkdt.mvp.order.biz;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface RefundApplyView extends BaseInteface {

    TextView getrefund_apply_layout_money();

    EditText getrefund_apply_layout_name();

    EditText getrefund_apply_layout_phoneName();

    TextView getrefund_apply_layout_orderNo();

    EditText getrefund_apply_layout_bankCarName();

    EditText getrefund_apply_layout_bankCarNum();

    EditText getrefund_apply_layout_bankCarAddress();

    Button getrefund_apply_layout_submit();

}
