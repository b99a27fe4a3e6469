/*
 * Hosts the product detail screen: four header tabs over a NoFlingViewPager, with store, cart and
 * add-to-cart buttons. The base class runs the hooks in order: setContentLayout inflates and
 * injects the views, dealLogicBeforeInitView labels the tabs, wires the clicks and builds the
 * presenter, and initView asks that presenter to create the fragments. Clicks, page selections and
 * resume are all forwarded to ProductDetailPresenter. The presenter gets the widgets back through
 * the ProductDetailView getters, and setTop and setBottom run the tab-row animations.
 */
package com.b2b.zngkdt.mvp.productdetail;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.NavigationChild;
import com.b2b.zngkdt.framework.tools.weight.viewpager.NoFlingViewPager;
import com.b2b.zngkdt.mvp.Base.BaseActivityF;
import com.b2b.zngkdt.mvp.productdetail.biz.ProductDetailView;
import com.b2b.zngkdt.mvp.productdetail.presenter.ProductDetailPresenter;
import com.b2b.zngkdt.mvp.productdetail.view.SwitchView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProductDetailATY extends BaseActivityF implements ProductDetailView, ViewPager.OnPageChangeListener {

    @ViewInject(R.id.product_detail_container_layout_title_image)
    private ImageView product_detail_container_layout_title_image;
    @ViewInject(R.id.product_detail_container_layout_tab1)
    private SwitchView product_detail_container_layout_tab1;
    @ViewInject(R.id.product_detail_container_layout_tab2)
    private SwitchView product_detail_container_layout_tab2;
    @ViewInject(R.id.product_detail_container_layout_tab3)
    private SwitchView product_detail_container_layout_tab3;
    @ViewInject(R.id.product_detail_container_layout_tab4)
    private SwitchView product_detail_container_layout_tab4;
    @ViewInject(R.id.product_detail_container_layout_viewpager)
    private NoFlingViewPager product_detail_container_layout_viewpager;
    @ViewInject(R.id.product_detail_container_layout_shop)
    private NavigationChild product_detail_container_layout_shop;
    @ViewInject(R.id.product_detail_container_layout_car)
    private NavigationChild product_detail_container_layout_car;
    @ViewInject(R.id.product_detail_container_layout_join)
    private TextView product_detail_container_layout_join;
    @ViewInject(R.id.product_detail_container_layout_tab1_5)
    private LinearLayout product_detail_container_layout_tab1_5;
    @ViewInject(R.id.product_detail_container_layout_tab3_5)
    private LinearLayout product_detail_container_layout_tab3_5;

    //业务类
    public ProductDetailPresenter mProductDetailPresenter;

    /**
     * Guards setTop so the upward animation starts only once. Later setTop calls are ignored until
     * setBottom clears the flag.
     */
    boolean isTopStart = false;

    @Override
    public void setContentLayout() {
        // The fields view, context, activity, ac and fm are not declared here, so they come from
        // BaseActivityF. AC bundles the first three for the presenter.
        view = LayoutInflater.from(this).inflate(R.layout.product_detail_container_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // Injection must run after setContentView, because the @ViewInject fields are looked up in
        // the layout that is now attached. Every widget use below depends on this step.
        ViewUtils.inject(this);

        // Registers this activity with Autil under two groups, which the Autil finish calls in
        // onClickEvent and onKeyDown work with.
        Autil.addToMainActivity(activity);
        Autil.addToProductDetailtActivity(activity);

        // Kept for getFM, so it must be set before initView has the presenter build fragments.
        fm = getSupportFragmentManager();
    }

    @Override
    public void dealLogicBeforeInitView() {
        product_detail_container_layout_shop.setTabImage(R.mipmap.the_store);
        product_detail_container_layout_car.setTabImage(R.mipmap.main_cart_9);

        // Only tabs 1 and 3 start visible. Tab 4 is given no text size and keeps the SwitchView
        // default.
        product_detail_container_layout_tab1.setVis(View.VISIBLE);
        product_detail_container_layout_tab1.setTextSize(16);
        product_detail_container_layout_tab1.setText("商品");
        product_detail_container_layout_tab2.setVis(View.INVISIBLE);
        product_detail_container_layout_tab2.setTextSize(15);
        product_detail_container_layout_tab2.setText("详情");
        product_detail_container_layout_tab3.setVis(View.VISIBLE);
        product_detail_container_layout_tab3.setTextSize(16);
        product_detail_container_layout_tab3.setText("商品介绍");
        product_detail_container_layout_tab4.setVis(View.INVISIBLE);
        product_detail_container_layout_tab4.setText("参数规格");

        product_detail_container_layout_join.setOnClickListener(this);
        product_detail_container_layout_shop.setOnClickListener(this);
        product_detail_container_layout_car.setOnClickListener(this);

        // Must exist before initView, which calls initFragment on it. The activity passes itself
        // as the ProductDetailView.
        mProductDetailPresenter = new ProductDetailPresenter(ac, this);

        product_detail_container_layout_title_image.setOnClickListener(this);
        product_detail_container_layout_tab1.setOnClickListener(this);
        product_detail_container_layout_tab2.setOnClickListener(this);
        product_detail_container_layout_tab3.setOnClickListener(this);
        product_detail_container_layout_tab4.setOnClickListener(this);
        // Swipes and programmatic page changes both reach onPageSelected, which keeps the tab
        // state in step with the pager.
        product_detail_container_layout_viewpager.setOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        mProductDetailPresenter.initFragment();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Tabs 1 and 2 select fragments 0 and 1. Tabs 3 and 4 instead call changeWebView with 1 and 2,
     * so these indices do not match the tab numbers.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.product_detail_container_layout_title_image:
                // The back arrow and the hardware back key make the same two Autil calls, so both
                // leave the screen the same way.
                Autil.finishPager(this);
                Autil.finishToProductDetailPager();
                break;
            case R.id.product_detail_container_layout_tab1:
                mProductDetailPresenter.changeFragmentView(0);
                break;
            case R.id.product_detail_container_layout_tab2:
                mProductDetailPresenter.changeFragmentView(1);
                break;
            case R.id.product_detail_container_layout_tab3:
                mProductDetailPresenter.changeWebView(1);
                break;
            case R.id.product_detail_container_layout_tab4:
                mProductDetailPresenter.changeWebView(2);
                break;
            case R.id.product_detail_container_layout_shop:
                mProductDetailPresenter.goShop();
                break;
            case R.id.product_detail_container_layout_car:
                mProductDetailPresenter.goCar();
                break;
            case R.id.product_detail_container_layout_join:
                mProductDetailPresenter.joinMyCar("1");
                break;
            default:

                break;
        }
    }

    @Override
    public ImageView getLeftImage() {
        return product_detail_container_layout_title_image;
    }

    @Override
    public SwitchView getTab1() {
        return product_detail_container_layout_tab1;
    }

    @Override
    public SwitchView getTab2() {
        return product_detail_container_layout_tab2;
    }

    @Override
    public SwitchView getTab3() {
        return product_detail_container_layout_tab3;
    }

    @Override
    public SwitchView getTab4() {
        return product_detail_container_layout_tab4;
    }

    @Override
    public NoFlingViewPager getViewPager() {
        return product_detail_container_layout_viewpager;
    }

    @Override
    public FragmentManager getFM() {
        return fm;
    }

    @Override
    public void setTop() {
        if (!isTopStart) {
            // The same 300 is passed to the downward animation, so both directions are given
            // matching arguments.
            mProductDetailPresenter.viewToTopAnima(product_detail_container_layout_tab1_5, product_detail_container_layout_tab3_5, 300);
            isTopStart = true;
        }
    }

    @Override
    public void setBottom() {
        // Unlike setTop this has no guard, so it runs on every call and then re-arms setTop.
        mProductDetailPresenter.viewToBottomAnima(product_detail_container_layout_tab1_5, product_detail_container_layout_tab3_5, 300);
        isTopStart = false;
    }

    @Override
    public NavigationChild getCar() {
        return product_detail_container_layout_car;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The presenter maps the selected pager position to the tab state.
        mProductDetailPresenter.changeStatus(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super, so the base class finishes its own resume work first.
        mProductDetailPresenter.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the platform's own back handling, so only
        // the Autil finish calls run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Autil.finishPager(this);
            Autil.finishToProductDetailPager();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
