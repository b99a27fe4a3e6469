/*
 * Shows the order-submitted page with a countdown timer, a list, a total, a type, a jian field and
 * freight, all filled by OrderSubmitSuccessPresenter through the getters. setContentLayout
 * inflates and injects the layout, registers with Autil.addAfterCarActivity and builds the
 * presenter. initView then has the presenter set up the widgets and search the bank list. Both the
 * close icon and the Back key go to the presenter's close, and onDestroy stops the timer.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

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
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.OrderSubmitSuccessView;
import com.b2b.zngkdt.mvp.pay.enterprisepay.presenter.OrderSubmitSuccessPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OrderSubmitSuccessATY extends BaseActivity implements OrderSubmitSuccessView {
    /**
     * Countdown widget and the row holding it; the presenter gets the row through
     * getorder_submit_success_timer_lin.
     */
    @ViewInject(R.id.order_submit_success_timer)
    private OrderSubmitSuccessTimer order_submit_success_timer;
    @ViewInject(R.id.order_submit_success_timer_lin)
    private LinearLayout order_submit_success_timer_lin;
    @ViewInject(R.id.order_submit_success_lv)
    private ListView order_submit_success_lv;
    @ViewInject(R.id.order_submit_success_layout_close)
    private ImageView order_submit_success_layout_close;
    @ViewInject(R.id.order_submit_success_layout_totalmoney)
    private TextView order_submit_success_layout_totalmoney;
    @ViewInject(R.id.order_submit_success_layout_type)
    private TextView order_submit_success_layout_type;
    @ViewInject(R.id.order_submit_success_layout_jian)
    private TextView order_submit_success_layout_jian;
    @ViewInject(R.id.order_submit_success_layout_freight)
    private TextView order_submit_success_layout_freight;

    private OrderSubmitSuccessPresenter mOrderSubmitSuccessPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.order_submit_success_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);

        ViewUtils.inject(this);

        Autil.addAfterCarActivity(this);
        TAG = this.getClass().getSimpleName();

        mOrderSubmitSuccessPresenter = new OrderSubmitSuccessPresenter(ac,this);
    }

    @Override
    public void dealLogicBeforeInitView() {

        // The close icon is the only click source this activity wires.
        order_submit_success_layout_close.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The presenter's initView runs before searchBankList, so the bank search starts after the
        // widgets are set up.
        mOrderSubmitSuccessPresenter.initView();
        mOrderSubmitSuccessPresenter.searchBankList();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.order_submit_success_layout_close:
                mOrderSubmitSuccessPresenter.close();
                break;
        }
    }

    public LinearLayout getorder_submit_success_timer_lin(){
        return order_submit_success_timer_lin;
    }

    public OrderSubmitSuccessTimer getTimer(){
        return order_submit_success_timer;
    }

    /**
     * The getters return the injected widgets themselves for the presenter to fill.
     */
    public ListView getListView(){
        return order_submit_success_lv;
    }

    public TextView getTotalMoney(){
        return order_submit_success_layout_totalmoney;
    }

    public TextView getType(){
        return order_submit_success_layout_type;
    }

    public TextView getJian(){
        return order_submit_success_layout_jian;
    }

    public TextView getFreight(){
        return order_submit_success_layout_freight;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back delegates to the same close as the close icon; returning false without super
            // keeps Activity's default Back handling from finishing the page separately.
            mOrderSubmitSuccessPresenter.close();
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the countdown widget is stopped so its timing ends with
        // the page.
        super.onDestroy();
        order_submit_success_timer.stop();
    }
}
