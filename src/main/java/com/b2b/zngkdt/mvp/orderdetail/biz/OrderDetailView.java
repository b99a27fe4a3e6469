/*
 * Declares what an order detail screen must expose beyond BaseInteface: getters for its text
 * fields, layout blocks, buttons, a countdown timer and a product list. There are no setters, so
 * the code that fills the screen writes straight into the returned widgets.
 */
package com.b2b.zngkdt.mvp.orderdetail.biz;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.listview.ReListView;
import com.b2b.zngkdt.framework.tools.weight.timer.OrderProductTimer;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface OrderDetailView extends BaseInteface {

    public TextView getOrderStatus();

    public TextView getName();

    public TextView getPhone();

    public TextView getAddress();

    public TextView getCompany();

    //订单编号
    public TextView getOrderNumber();

    //物流信息
    public LinearLayout getLogisticsLinearLayout();

    //物流公司
    public TextView getLogisticsCompany();

    //物流配送日期
    public TextView getLogisticsDeliveryDate();

    //物流详情
    public LinearLayout getLogisticsDetails();

    //物流详情text
    public TextView getLogisticsDetailsText();

    public TextView getOrderTime();

    public TextView getCompanyName();

    public TextView getApplyBackMoney();

    public LinearLayout getLinearLayout();

    public TextView getGetMoney();

    public TextView getTotalPrice();

    public TextView getFreight();

    public TextView getActualPayment();

    public TextView getPaymentMethod();

    public TextView getBill();

    public TextView getBillTitle();

    public TextView getBillContent();

    public LinearLayout getBillMessage();

    /**
     * Returns the OrderProductTimer widget itself, not a TextView, so callers work with that timer
     * type directly.
     */
    public OrderProductTimer getSurplusTime();

    /**
     * Product list widget of type ReListView, handed out as-is like every other getter here.
     */
    public ReListView getReListView();

    public TextView getCancel();

    public TextView getPayConfirm();

    public TextView getOnLinePay();

    public TextView getBuyAgain();

    public TextView getGood();
}
