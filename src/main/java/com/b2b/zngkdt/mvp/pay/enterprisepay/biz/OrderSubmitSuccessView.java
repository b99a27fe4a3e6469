package com.b2b.zngkdt.mvp.pay.enterprisepay.biz;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.timer.OrderSubmitSuccessTimer;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * Supplies the success-screen timer, the layout holding it, a ListView and the order summary texts.
 */
public interface OrderSubmitSuccessView extends BaseInteface{
	OrderSubmitSuccessTimer getTimer();
	LinearLayout getorder_submit_success_timer_lin();
	ListView getListView();
	TextView getTotalMoney();
	TextView getJian();
	TextView getFreight();
	TextView getType();
}
