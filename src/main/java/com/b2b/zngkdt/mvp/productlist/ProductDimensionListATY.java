/*
 * The dimension product list screen, with one list and no tabs. setContentLayout inflates the
 * layout, builds ac and injects the list field; the presenter is then created from ac and this
 * view, initView asks it to set up the list and load data, and the title back image is the only
 * click handled.
 */
package com.b2b.zngkdt.mvp.productlist;

import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivityF;
import com.b2b.zngkdt.mvp.productlist.biz.ProductDimensionListView;
import com.b2b.zngkdt.mvp.productlist.presenter.ProductDimensionListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProductDimensionListATY extends BaseActivityF implements
        ProductDimensionListView {

    @ViewInject(R.id.product_dimension_list_lv)
    private XRecyclerView product_dimension_list_lv;

    private ProductDimensionListPresenter productDimensionListPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.product_dimension_list_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // Until this injection the list field is null, so the presenter can only get a usable list
        // from getXRecyclerView afterwards.
        ViewUtils.inject(this);
        Autil.addToMainActivity(activity);
    }

    @Override
    public void dealLogicBeforeInitView() {
        productDimensionListPresenter = new ProductDimensionListPresenter(ac, this);
    }

    @Override
    public void initView() {
        productDimensionListPresenter.initUI();
        productDimensionListPresenter.initData();
    }

    @Override
    public void dealLogicAfterInitView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // Only the title back image is handled; clicks from any other view fall through to the
            // empty default.
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            default:
                break;
        }
    }


    @Override
    public XRecyclerView getXRecyclerView() {
        return product_dimension_list_lv;
    }
}
