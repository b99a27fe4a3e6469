/*
 * Screen for after-sale service. It inflates its layout, binds annotated views and hands the work
 * to AfterSaleServicePresenter, which loads the list and handles the plan and search actions. The
 * activity itself only owns the title bar and click routing. It exposes its list, search box and
 * buttons to the presenter through the AfterSaleServiceView getters. The presenter is created in
 * setContentLayout, used by initView and the click handler, and told to clean up in onDestroy.
 */
package com.b2b.zngkdt.mvp.aftersaleservice;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServiceView;
import com.b2b.zngkdt.mvp.aftersaleservice.presenter.AfterSaleServicePresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AfterSaleServiceATY extends BaseActivity implements AfterSaleServiceView {
    /**
     * Fields marked ViewInject stay null until ViewUtils.inject runs in setContentLayout.
     */
    @ViewInject(R.id.after_sale_service_layout_rlv)
    private XRecyclerView after_sale_service_layout_rlv;
    @ViewInject(R.id.after_sale_service_layout_et)
    private EditText after_sale_service_layout_et;//商品名称搜索框
    @ViewInject(R.id.after_sale_service_layout_search)
    private TextView after_sale_service_layout_search;
    @ViewInject(R.id.after_sale_service_layout_search_lin)
    private LinearLayout after_sale_service_layout_search_lin;//搜索按钮lin
    @ViewInject(R.id.after_sale_service_layout_aftersale_plan)
    private TextView after_sale_service_layout_aftersale_plan;//售后方案

    private AfterSaleServicePresenter mAfterSaleServicePresenter;
    @Override
    public void setContentLayout() {
        // Inflated with no parent so the same root view can be set as content and also passed into
        // AC.
        view= LayoutInflater.from(this).inflate(R.layout.after_sale_service_layout,null);
        setContentView(view);
        context=this;
        activity=this;
        // AC bundles context, activity and root view. It must exist before the presenter is built,
        // since the presenter receives it.
        ac=new AC(context,activity,view);
        ViewUtils.inject(this);
        TAG = getClass().getSimpleName();
        // Created last, after injection, so the presenter can reach bound views through the
        // getters.
        mAfterSaleServicePresenter=new AfterSaleServicePresenter(ac,this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).
                setTitle02("售后服务", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        // Relies on setContentLayout having run first, since mAfterSaleServicePresenter is null
        // until then.
        mAfterSaleServicePresenter.loadData();
    }

    @Override
    public void dealLogicAfterInitView() {
        // The activity is the listener for all three views, and onClickEvent tells them apart by
        // view id.
        TitleManager.getLeft_Image().setOnClickListener(this);
        after_sale_service_layout_aftersale_plan.setOnClickListener(this);
        after_sale_service_layout_search.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // The left title image closes this screen.
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            case R.id.after_sale_service_layout_aftersale_plan:
                mAfterSaleServicePresenter.goAfterSalePlan();
                break;
            case R.id.after_sale_service_layout_search:
                mAfterSaleServicePresenter.searchView();
                break;
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return after_sale_service_layout_rlv;
    }

    @Override
    public TextView getAfterSalePlan() {
        return after_sale_service_layout_aftersale_plan;
    }

    @Override
    public EditText getEditText() {
        return after_sale_service_layout_et;
    }

    @Override
    public TextView getSearchTextView() {
        return after_sale_service_layout_search;
    }

    @Override
    public LinearLayout getSearchLin() {
        return after_sale_service_layout_search_lin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after the base class's own teardown.
        mAfterSaleServicePresenter.onDestroy();
    }
}
