/*
 * Shows an order's tracking entries in a single XRecyclerView. OrderTrackingPresenter loads them
 * and reaches the list through getXRecyclerView. The only listener is on the title's back image,
 * which closes the page.
 */
package com.b2b.zngkdt.mvp.order;

import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.order.biz.OrderTrackingView;
import com.b2b.zngkdt.mvp.order.presenter.OrderTrackingPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 订单跟踪界面
 */
public class OrderTrackingATY extends BaseActivity implements OrderTrackingView{
    @ViewInject(R.id.order_tracking_layout_rlv)
    private XRecyclerView order_tracking_layout_rlv;//跟踪的数据

    /**
     * Built last in setContentLayout, once ac exists and the list field is injected. initView then
     * calls its loadData.
     */
    private OrderTrackingPresenter mOrderTrackingPresenter;//逻辑代码

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.order_tracking_layout, null);
        setContentView(view);

        context = this;
        activity = this;
        ac = new AC(context,activity,view);
        ViewUtils.inject(this);
        // Unlike the order list pages, this page is added only to Autil's after-cart registry, not
        // to the main one.
        Autil.addAfterCarActivity(this);
        TAG = getClass().getSimpleName();

        mOrderTrackingPresenter = new OrderTrackingPresenter(ac,this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac)
                .setTitle04(R.drawable.back)
                .setTitle02("订单跟踪", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        mOrderTrackingPresenter.loadData();
    }

    @Override
    public void dealLogicAfterInitView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onClickEvent(android.view.View view) {
        switch (view.getId()) {
            case R.id.title_leftImage://返回按钮
                Autil.finishPager(OrderTrackingATY.this);
                break;
            default:
                break;
        }
    }

    /**
     * The list widget is the only thing this page exposes to the presenter. It is non-null once
     * ViewUtils.inject has run in setContentLayout.
     */
    @Override
    public XRecyclerView getXRecyclerView() {
        return order_tracking_layout_rlv;
    }
}
