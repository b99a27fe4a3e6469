/*
 * Shows the supplier list. It inflates a layout with one XRecyclerView, injects it, and creates a
 * SupplierListPresenter with itself as the SupplierListView, so the presenter reaches the list
 * through getXRecyclerView. The only click handled is the title's left image, which finishes the
 * page through Autil. Unlike the launch screen, this activity does not add itself to the
 * before-login list.
 */
package com.b2b.zngkdt.mvp.supplier;

import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.supplier.biz.SupplierListView;
import com.b2b.zngkdt.mvp.supplier.presenter.SupplierListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 供货商列表
 */
public class SupplierListATY extends BaseActivity implements SupplierListView {
    // 供应商列表
    @ViewInject(R.id.supplier_list_layout_lv)
    private XRecyclerView supplier_list_layout_lv;

    private SupplierListPresenter mSupplierListPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.supplier_list_layout,
                null);
        setContentView(view);
        context = this;
        activity = this;
        TAG = getClass().getSimpleName();
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        mSupplierListPresenter = new SupplierListPresenter(ac, this);

    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        // Registers this activity as the left title image's listener; the R.id.title_leftImage
        // case in onClickEvent handles that image's id.
        TitleManager.getLeft_Image().setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            default:
                break;
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        // The presenter gets the list through this, so it is null until ViewUtils.inject has run
        // in setContentLayout.
        return supplier_list_layout_lv;
    }

}
