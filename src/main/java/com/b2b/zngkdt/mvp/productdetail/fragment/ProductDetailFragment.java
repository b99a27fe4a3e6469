/*
 * Fragment for the product's detail pane: two WebViews plus two clickable panels, one for the
 * introduction and one for specifications, each with a text label. It inflates its layout, lets
 * xUtils fill the @ViewInject fields, and builds the AC holder that its
 * ProductDetailFragmentPresenter uses. Loading and switching are handled by that presenter, which
 * reaches the views through the getters at the end; the fragment itself only forwards clicks and
 * lifecycle calls.
 */
package com.b2b.zngkdt.mvp.productdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.productdetail.biz.ProductDetailFragmentView;
import com.b2b.zngkdt.mvp.productdetail.presenter.ProductDetailFragmentPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProductDetailFragment extends BaseFragment implements ProductDetailFragmentView {
    private ProductDetailFragmentPresenter mProductDetailFragmentPresenter;
    @ViewInject(R.id.product_detail_product_detail_layout_bottom_web1)
    private WebView product_detail_product_detail_layout_bottom_web1;
    @ViewInject(R.id.product_detail_product_detail_layout_bottom_web2)
    private WebView product_detail_product_detail_layout_bottom_web2;

    @ViewInject(R.id.product_detail_product_detail_layout_bottom_introduce)
    private RelativeLayout product_detail_product_detail_layout_bottom_introduce;
    @ViewInject(R.id.product_detail_product_detail_layout_bottom_introduce_text)
    private TextView product_detail_product_detail_layout_bottom_introduce_text;
    @ViewInject(R.id.product_detail_product_detail_layout_bottom_speci)
    private RelativeLayout product_detail_product_detail_layout_bottom_speci;
    @ViewInject(R.id.product_detail_product_detail_layout_bottom_speci_text)
    private TextView product_detail_product_detail_layout_bottom_speci_text;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.product_detail_product_detail_layout, container, false);
        // inject must run after inflate, since it looks up each @ViewInject id inside this view;
        // until then those fields are null.
        ViewUtils.inject(this, view);
        context = getActivity();
        activity = getActivity();
        // AC bundles the context, the activity and the root view; the presenter created in
        // initView receives it.
        ac = new AC(context, activity, view);
        TAG = this.getClass().getSimpleName();
        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both panels use this fragment as their listener; their ids are the two cases handled in
        // onClickEvent.
        product_detail_product_detail_layout_bottom_introduce.setOnClickListener(this);
        product_detail_product_detail_layout_bottom_speci.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mProductDetailFragmentPresenter = new ProductDetailFragmentPresenter(ac, this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Relies on the presenter created in initView, so initView must run before this method.
        mProductDetailFragmentPresenter.initWebView();
        mProductDetailFragmentPresenter.registerBroadCase();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.product_detail_product_detail_layout_bottom_introduce:
                // The introduction panel passes 1 and the specification panel passes 2; what each
                // number loads is up to the presenter.
                mProductDetailFragmentPresenter.loadFragment(1);
                break;
            case R.id.product_detail_product_detail_layout_bottom_speci:
                mProductDetailFragmentPresenter.loadFragment(2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands cleanup on to the presenter. If initView never ran, the field is null and this
        // call throws.
        mProductDetailFragmentPresenter.onDestroy();
    }

    /**
     * ==================控件对外开放区域==========================================
     */

    @Override
    public RelativeLayout getproduct_detail_product_layout_bottom_introduce() {
        // The interface getters use product_layout in their names but return this fragment's
        // product_detail_layout views.
        return product_detail_product_detail_layout_bottom_introduce;
    }

    @Override
    public TextView getproduct_detail_product_layout_bottom_introduce_text() {
        return product_detail_product_detail_layout_bottom_introduce_text;
    }

    @Override
    public RelativeLayout getproduct_detail_product_layout_bottom_speci() {
        return product_detail_product_detail_layout_bottom_speci;
    }

    @Override
    public TextView getproduct_detail_product_layout_bottom_speci_text() {
        return product_detail_product_detail_layout_bottom_speci_text;
    }

    @Override
    public WebView getproduct_detail_product_detail_layout_bottom_web1() {
        return product_detail_product_detail_layout_bottom_web1;
    }

    @Override
    public WebView getproduct_detail_product_detail_layout_bottom_web2() {
        return product_detail_product_detail_layout_bottom_web2;
    }
}
