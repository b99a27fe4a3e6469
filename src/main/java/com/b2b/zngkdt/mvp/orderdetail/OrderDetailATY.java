/*
 * Shows the details of one order and its action buttons. The layout is inflated and its widgets
 * injected in setContentLayout, which then builds an OrderDetailPresenter from the shared AC and
 * this screen. The presenter reads and fills the screen through the OrderDetailView getters, each
 * of which returns one injected widget. Button clicks are registered in dealLogicAfterInitView and
 * routed by onClickEvent to one presenter action each. onResume and onDestroy forward the
 * lifecycle to the presenter after the base class has run.
 */
package com.b2b.zngkdt.mvp.orderdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.listview.ReListView;
import com.b2b.zngkdt.framework.tools.weight.timer.OrderProductTimer;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.orderdetail.biz.OrderDetailView;
import com.b2b.zngkdt.mvp.orderdetail.presenter.OrderDetailPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 订单详情
 */

public class OrderDetailATY extends BaseActivity implements OrderDetailView{

    @ViewInject(R.id.order_detail_layout_order_number)
    private TextView order_detail_layout_order_number;

    @ViewInject(R.id.order_detail_layout_order_status)
    private TextView order_detail_layout_order_status;

    //物流信息
    @ViewInject(R.id.order_detail_layout_logistics_details)
    private LinearLayout order_detail_layout_logistics_details;

    @ViewInject(R.id.order_detail_layout_logistics_details_text)
    private TextView order_detail_layout_logistics_details_text;

    @ViewInject(R.id.order_detail_layout_company)
    private TextView order_detail_layout_company;

    //收货信息
    @ViewInject(R.id.order_detail_layout_name)
    private TextView order_detail_layout_name;

    @ViewInject(R.id.order_detail_layout_phone)
    private TextView order_detail_layout_phone;

    @ViewInject(R.id.order_detail_layout_address)
    private TextView order_detail_layout_address;

    @ViewInject(R.id.order_detail_layout_company_name)
    private TextView order_detail_layout_company_name;

    //商品列表
    @ViewInject(R.id.order_detail_layout_rlv)
    private ReListView order_detail_layout_rlv;

    //支付信息
    @ViewInject(R.id.order_detail_layout_logistics_payment_method)
    private TextView order_detail_layout_logistics_payment_method;

    //物流信息
    @ViewInject(R.id.order_detail_layout_logistics_company)
    private TextView order_detail_layout_logistics_company;

    @ViewInject(R.id.order_detail_layout_logistics_delivery_date)
    private TextView order_detail_layout_logistics_delivery_date;

    //发票信息
    @ViewInject(R.id.order_detail_layout_bill_message)
    private LinearLayout order_detail_layout_bill_message;

    @ViewInject(R.id.order_detail_layout_bill)
    private TextView order_detail_layout_bill;

    @ViewInject(R.id.order_detail_layout_bill_title)
    private TextView order_detail_layout_bill_title;

    @ViewInject(R.id.order_detail_layout_bill_content)
    private TextView order_detail_layout_bill_content;

    //价格
    @ViewInject(R.id.order_detail_layout_total_price)
    private TextView order_detail_layout_total_price;

    @ViewInject(R.id.order_detail_layout_freight)
    private TextView order_detail_layout_freight;

    @ViewInject(R.id.order_detail_layout_actual_payment)
    private TextView order_detail_layout_actual_payment;

    //按钮等信息
    @ViewInject(R.id.order_detail_layout_order_time)
    private TextView order_detail_layout_order_time;

    /**
     * Custom timer widget in the surplus-time slot; the presenter reaches it only through
     * getSurplusTime.
     */
    @ViewInject(R.id.order_detail_layout_surplus_time)
    private OrderProductTimer order_detail_layout_surplus_time;

    @ViewInject(R.id.order_detail_layout_cancel)
    private TextView order_detail_layout_cancel;

    /**
     * Bottom container, exposed to the presenter under the generic name getLinearLayout.
     */
    @ViewInject(R.id.order_detail_layout_bottom_ll)
    private LinearLayout order_detail_layout_bottom_ll;

    @ViewInject(R.id.order_detail_layout_logistics_ll)
    private LinearLayout order_detail_layout_logistics_ll;

    @ViewInject(R.id.order_detail_layout_pay_confirm)
    private TextView order_detail_layout_pay_confirm;

    @ViewInject(R.id.order_detail_layout_buyAgain)
    private TextView order_detail_layout_buyAgain;

    @ViewInject(R.id.order_detail_layout_applybackmoney)
    private TextView order_detail_layout_applybackmoney;

    @ViewInject(R.id.order_detail_layout_getGood)
    private TextView order_detail_layout_getGood;

    /**
     * Button whose click calls the presenter's onLinePay; it is exposed as getOnLinePay even
     * though its id says inlinePay.
     */
    @ViewInject(R.id.order_detail_layout_inlinePay)
    private TextView order_detail_layout_inlinePay;

    @ViewInject(R.id.order_detail_layout_getMoney)
    private TextView order_detail_layout_getMoney;

    /**
     * Created once in setContentLayout and used by every click case and lifecycle callback below;
     * it is null until then.
     */
    private OrderDetailPresenter mOrderDetailPresenter;

    @Override
    public void setContentLayout() {
        // The layout is inflated without a parent and kept in view, because AC below needs this
        // same root view.
        view= LayoutInflater.from(this).inflate(R.layout.order_detail_layout,null);
        setContentView(view);
        context=this;
        activity=this;
        // AC bundles context, activity and root view, so it must be built after all three are set,
        // or it would receive nulls.
        ac=new AC(context,activity, view);
        // Injection fills every @ViewInject field from the content view, so it must follow
        // setContentView; before this line all widget fields are null.
        ViewUtils.inject(this);
        // Hands this activity to Autil, whose finishPager also closes the page when the back image
        // is clicked.
        Autil.addAfterCarActivity(activity);
        TAG=this.getClass().getSimpleName();
        // The presenter is built last so that ac and the injected widgets it can reach through the
        // getters already exist.
        mOrderDetailPresenter=new OrderDetailPresenter(ac,this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The title bar gets the back drawable and the fixed title text in the title colour.
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("订单详情", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Each listener is this activity itself, and onClickEvent tells the buttons apart by view
        // id. A new button therefore needs both a line here and a case there.
        TitleManager.getLeft_Image().setOnClickListener(this);
        order_detail_layout_pay_confirm.setOnClickListener(this);
        order_detail_layout_buyAgain.setOnClickListener(this);
        order_detail_layout_applybackmoney.setOnClickListener(this);
        order_detail_layout_getGood.setOnClickListener(this);
        order_detail_layout_cancel.setOnClickListener(this);
        order_detail_layout_inlinePay.setOnClickListener(this);
        order_detail_layout_getMoney.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // One case per button, each delegating to a single presenter method; ids with no case are
        // ignored.
        switch (v.getId()) {
            case R.id.title_leftImage:
                // The back image closes the page through Autil rather than a plain finish().
                Autil.finishPager(this);
                break;
            case R.id.order_detail_layout_pay_confirm:
                mOrderDetailPresenter.goPay();
                break;
            case R.id.order_detail_layout_buyAgain:
                mOrderDetailPresenter.againBuy();
                break;
            case R.id.order_detail_layout_applybackmoney:
                mOrderDetailPresenter.goRefundApply();
                break;
            case R.id.order_detail_layout_getGood:
                mOrderDetailPresenter.getGood();
                break;
            case R.id.order_detail_layout_inlinePay:
                mOrderDetailPresenter.onLinePay();
                break;
            case R.id.order_detail_layout_cancel:
                mOrderDetailPresenter.cancelOrder();
                break;
            case R.id.order_detail_layout_getMoney:
                mOrderDetailPresenter.getMoney();
                break;
        }
    }

    /**
     * These getters let the presenter read and fill the screen without touching fields; each
     * returns the widget injected in setContentLayout, or null if called before it.
     */
    @Override
    public TextView getOrderNumber() {
        return order_detail_layout_order_number;
    }

    @Override
    public TextView getOrderStatus() {
        return order_detail_layout_order_status;
    }

    @Override
    public LinearLayout getLogisticsDetails() {
        return order_detail_layout_logistics_details;
    }

    @Override
    public TextView getLogisticsDetailsText() {
        return order_detail_layout_logistics_details_text;
    }

    @Override
    public TextView getCompany() {
        return order_detail_layout_company;
    }

    @Override
    public TextView getName() {
        return order_detail_layout_name;
    }

    @Override
    public TextView getPhone() {
        return order_detail_layout_phone;
    }

    @Override
    public TextView getAddress() {
        return order_detail_layout_address;
    }

    @Override
    public TextView getCompanyName() {
        return order_detail_layout_company_name;
    }

    @Override
    public ReListView getReListView() {
        return order_detail_layout_rlv;
    }

    @Override
    public TextView getPaymentMethod() {
        return order_detail_layout_logistics_payment_method;
    }

    @Override
    public TextView getLogisticsCompany() {
        return order_detail_layout_logistics_company;
    }

    @Override
    public TextView getLogisticsDeliveryDate() {
        return order_detail_layout_logistics_delivery_date;
    }

    @Override
    public LinearLayout getBillMessage() {
        return order_detail_layout_bill_message;
    }

    @Override
    public TextView getBill() {
        return order_detail_layout_bill;
    }

    @Override
    public TextView getBillTitle() {
        return order_detail_layout_bill_title;
    }

    @Override
    public TextView getBillContent() {
        return order_detail_layout_bill_content;
    }

    @Override
    public TextView getTotalPrice() {
        return order_detail_layout_total_price;
    }

    @Override
    public TextView getFreight() {
        return order_detail_layout_freight;
    }

    @Override
    public TextView getActualPayment() {
        return order_detail_layout_actual_payment;
    }

    /**
     * Returns the inlinePay button, the same one whose click calls onLinePay.
     */
    @Override
    public TextView getOnLinePay() {
        return order_detail_layout_inlinePay;
    }

    @Override
    public TextView getGetMoney() {
        return order_detail_layout_getMoney;
    }

    @Override
    public TextView getOrderTime() {
        return order_detail_layout_order_time;
    }

    @Override
    public OrderProductTimer getSurplusTime() {
        return order_detail_layout_surplus_time;
    }

    @Override
    public TextView getCancel() {
        return order_detail_layout_cancel;
    }

    /**
     * Returns the bottom container.
     */
    @Override
    public LinearLayout getLinearLayout() {
        return order_detail_layout_bottom_ll;
    }

    @Override
    public LinearLayout getLogisticsLinearLayout() {
        return order_detail_layout_logistics_ll;
    }

    @Override
    public TextView getPayConfirm() {
        return order_detail_layout_pay_confirm;
    }

    @Override
    public TextView getBuyAgain() {
        return order_detail_layout_buyAgain;
    }

    @Override
    public TextView getApplyBackMoney() {
        return order_detail_layout_applybackmoney;
    }

    /**
     * Returns the getGood button, whose click calls the presenter's getGood.
     */
    @Override
    public TextView getGood() {
        return order_detail_layout_getGood;
    }

    @Override
    protected void onResume() {
        // The base resume runs first, then the presenter gets its own onResume.
        super.onResume();
        mOrderDetailPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // The presenter's teardown runs after the base class's, on every destroy.
        super.onDestroy();
        mOrderDetailPresenter.onDestroy();
    }
}
