/*
 * An activity screen that shows after-sale progress in an XRecyclerView, with loading handed to a
 * presenter. setContentLayout must run before the other hooks, because they use the ac holder and
 * the presenter it creates. dealLogicBeforeInitView sets the title bar and initView asks the
 * presenter to load data. dealLogicAfterInitView wires the back image, and the presenter reaches
 * the list through getReListView.
 */
package com.b2b.zngkdt.mvp.aftersaleservice;

import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServicePlanProgressView;
import com.b2b.zngkdt.mvp.aftersaleservice.presenter.AfterSaleServicePlanProgresspresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @Title: AfterSaleServicePlanProgressATY 
* @Package com.b2b.zngkdt.mvp.aftersaleservice
* @Description: 进度查询主页面 
 */
public class AfterSaleServicePlanProgressATY extends BaseActivity implements AfterSaleServicePlanProgressView{

    @ViewInject(R.id.after_sale_service_plan_progress_layout_rlv)
    private XRecyclerView after_sale_service_plan_progress_layout_rlv;

    private AfterSaleServicePlanProgresspresenter mAfterSaleServicePlanProgresspresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.after_sale_service_plan_progress_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // ViewUtils.inject fills the @ViewInject field from the inflated layout, so it must follow
        // setContentView or the id lookup finds nothing.
        ViewUtils.inject(this);
        TAG = getClass().getSimpleName();
        // The presenter gets this activity as its view so it can call getReListView; it is built
        // after ac because it needs it.
        mAfterSaleServicePlanProgresspresenter = new AfterSaleServicePlanProgresspresenter(ac,this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("进度查询", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        mAfterSaleServicePlanProgresspresenter.loadData();
    }

    @Override
    public void dealLogicAfterInitView() {
        // This activity is the listener, and onClickEvent tells the back image apart by its id.
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                // Only the left title image is handled; clicks with any other id fall through and
                // do nothing.
                Autil.finishPager(this);
                break;
        }
    }

    @Override
    public XRecyclerView getReListView() {
        // Returns the injected list, which stays null until ViewUtils.inject has run in
        // setContentLayout.
        return after_sale_service_plan_progress_layout_rlv;
    }
}
