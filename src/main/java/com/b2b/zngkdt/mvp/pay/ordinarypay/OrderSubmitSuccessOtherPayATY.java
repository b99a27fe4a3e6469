/*
 * Shows the offline payment page titled 支付页面. It binds text views for total, type, count and
 * freight, plus a list, which OrderSubmitSuccessOtherPayPresenter fills through the getters. The
 * presenter is built in setContentLayout with this activity as its view. initView calls the
 * presenter's initView and then searchBankList. The title arrow and the back key both call the
 * presenter's close instead of finishing the page directly. The layout mirrors the order-submitted
 * screen, but this one has a title bar and no timer or close icon.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.OrderSubmitSuccessOtherPayView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.OrderSubmitSuccessOtherPayPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 模块 ： 线下支付账户信息显示
 */

public class OrderSubmitSuccessOtherPayATY extends BaseActivity implements OrderSubmitSuccessOtherPayView{

    @ViewInject(R.id.order_submit_success_other_pay_layout_totalmoney)
    private TextView order_submit_success_other_pay_layout_totalmoney;

    @ViewInject(R.id.order_submit_success_other_pay_layout_type)
    private TextView order_submit_success_other_pay_layout_type;

    @ViewInject(R.id.order_submit_success_other_pay_layout_jian)
    private TextView order_submit_success_other_pay_layout_jian;

    @ViewInject(R.id.order_submit_success_other_pay_layout_freight)
    private TextView order_submit_success_other_pay_layout_freight;

    @ViewInject(R.id.order_submit_success_other_pay_lv)
    private ListView order_submit_success_other_pay_lv;

    private OrderSubmitSuccessOtherPayPresenter mOrderSubmitSuccessOtherPayPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.order_submit_success_other_pay_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        // Registered like the other pages in this flow.
        Autil.addAfterCarActivity(this);
        TAG = this.getClass().getSimpleName();
        // Created before initView, which uses the presenter at once.
        mOrderSubmitSuccessOtherPayPresenter = new OrderSubmitSuccessOtherPayPresenter(ac,this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("支付页面", this.getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        mOrderSubmitSuccessOtherPayPresenter.initView();
        // The same two presenter calls, in the same order, as the order-submitted page.
        mOrderSubmitSuccessOtherPayPresenter.searchBankList();
    }

    @Override
    public void dealLogicAfterInitView() {
        // The arrow click relies on the presenter that setContentLayout already built.
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onClickEvent(final View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                // The arrow goes to the presenter's close, not to Autil.finishPager as on the
                // choose screens.
                mOrderSubmitSuccessOtherPayPresenter.close();
                // There is no default case; any other id does nothing.
                break;
        }
    }

    /**
     * This getter and the three below give the presenter the four summary text views.
     */
    @Override
    public TextView getTotalMoney() {
        return order_submit_success_other_pay_layout_totalmoney;
    }

    @Override
    public TextView getType() {
        return order_submit_success_other_pay_layout_type;
    }

    @Override
    public TextView getJian() {
        return order_submit_success_other_pay_layout_jian;
    }

    @Override
    public TextView getFreight() {
        return order_submit_success_other_pay_layout_freight;
    }

    @Override
    public ListView getListView() {
        // The list the presenter fills, presumably after searchBankList.
        return order_submit_success_other_pay_lv;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As on the order-submitted page, back calls close and returns false, so super does not
        // handle it; other keys reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mOrderSubmitSuccessOtherPayPresenter.close();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
