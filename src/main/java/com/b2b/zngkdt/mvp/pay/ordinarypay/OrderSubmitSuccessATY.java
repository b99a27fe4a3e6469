/*
 * Shows the order-submitted page. It binds text views for total, type, count and freight, a list,
 * a countdown timer widget and the layout that holds the timer. OrderSubmitSuccessPresenter
 * receives this activity as its view and reaches every widget through the getters. In initView the
 * presenter's initView runs, then searchBankList. The close icon and the back key both go through
 * the presenter's close, so leaving the page is handled there; onDestroy stops the timer.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.timer.OrderSubmitSuccessTimer;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.OrderSubmitSuccessView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.OrderSubmitSuccessPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 模块 ： 订单提交成功
 */

public class OrderSubmitSuccessATY extends BaseActivity implements OrderSubmitSuccessView{

    @ViewInject(R.id.order_submit_success_layout_totalmoney)
    private TextView order_submit_success_layout_totalmoney;

    @ViewInject(R.id.order_submit_success_layout_type)
    private TextView order_submit_success_layout_type;

    @ViewInject(R.id.order_submit_success_layout_jian)
    private TextView order_submit_success_layout_jian;

    @ViewInject(R.id.order_submit_success_layout_freight)
    private TextView order_submit_success_layout_freight;

    @ViewInject(R.id.order_submit_success_layout_close)
    private ImageView order_submit_success_layout_close;

    /**
     * Stopped in onDestroy, so this field must stay bound for the whole life of the activity.
     */
    @ViewInject(R.id.order_submit_success_timer)
    private OrderSubmitSuccessTimer order_submit_success_timer;

    @ViewInject(R.id.order_submit_success_lv)
    private ListView order_submit_success_lv;

    /**
     * The layout holding the timer, handed out through getorder_submit_success_timer_lin.
     */
    @ViewInject(R.id.order_submit_success_timer_lin)
    private LinearLayout order_submit_success_timer_lin;

    private OrderSubmitSuccessPresenter mOrderSubmitSuccessPresenter;


    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.order_submit_success_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        // Registered the same way as the other pay-flow screens in this package.
        Autil.addAfterCarActivity(this);
        TAG = this.getClass().getSimpleName();
        // Built here because initView calls the presenter directly, with no null check.
        mOrderSubmitSuccessPresenter = new OrderSubmitSuccessPresenter(ac,this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Only the close icon gets a listener; this page sets no title bar or back arrow.
        order_submit_success_layout_close.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mOrderSubmitSuccessPresenter.initView();
        // The bank list search is started only after the presenter's initView has run.
        mOrderSubmitSuccessPresenter.searchBankList();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.order_submit_success_layout_close:
                // The close icon does not finish the page itself. It delegates to the presenter,
                // as the back key below does.
                mOrderSubmitSuccessPresenter.close();
                // There is no default case, so other ids are ignored.
                break;
        }
    }

    @Override
    public LinearLayout getorder_submit_success_timer_lin() {
        return order_submit_success_timer_lin;
    }

    @Override
    public TextView getTotalMoney() {
        return order_submit_success_layout_totalmoney;
    }

    @Override
    public TextView getType() {
        return order_submit_success_layout_type;
    }

    @Override
    public TextView getJian() {
        return order_submit_success_layout_jian;
    }

    @Override
    public TextView getFreight() {
        return order_submit_success_layout_freight;
    }

    @Override
    public OrderSubmitSuccessTimer getTimer() {
        // The same timer instance that onDestroy stops.
        return order_submit_success_timer;
    }

    @Override
    public ListView getListView() {
        return order_submit_success_lv;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the presenter's close and false is returned, so super never handles
        // the back key here. Every other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            mOrderSubmitSuccessPresenter.close();
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the activity is destroyed, after super.onDestroy has run.
        order_submit_success_timer.stop();
    }
}
