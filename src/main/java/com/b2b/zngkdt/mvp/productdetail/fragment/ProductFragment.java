/*
 * Fragment for the product summary pane. It holds an image carousel, title, price, status,
 * shipping and specification labels, a shop header, two web views and a back-to-top button inside
 * a ScrollViewContainer. Its ProductFragmentPresenter is built from goods data already held by the
 * host ProductDetailATY's presenter, so the fragment only works inside that activity. The
 * presenter fills the views through the getters below, while the fragment wires clicks and passes
 * on lifecycle calls. Setup runs in three steps: the presenter is created, then listeners and
 * views are set up, then the web views, the scroll listener and data loading.
 */
package com.b2b.zngkdt.mvp.productdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.detailscrollview.ScrollViewContainer;
import com.b2b.zngkdt.framework.tools.weight.imageview.CircleImageView;
import com.b2b.zngkdt.framework.tools.weight.webview.mWebView;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productdetail.biz.ProductFragmentView;
import com.b2b.zngkdt.mvp.productdetail.presenter.ProductFragmentPresenter;
import com.b2b.zngkdt.mvp.productdetail.view.ProductDetailCarouseViewPager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProductFragment extends BaseFragment implements ProductFragmentView {

    /**
     * Public, and null until dealLogicBeforeInitView runs.
     */
    public ProductFragmentPresenter mProductFragmentPresenter;

    @ViewInject(R.id.product_detail_product_layout_pictureDetail)
    private ProductDetailCarouseViewPager product_detail_product_layout_pictureDetail;
    @ViewInject(R.id.product_detail_product_layout_title)
    private TextView product_detail_product_layout_title;
    @ViewInject(R.id.product_detail_product_layout_product_status)
    private TextView product_detail_product_layout_product_status;
    @ViewInject(R.id.product_detail_product_layout_makePrice)
    private TextView product_detail_product_layout_makePrice;
    @ViewInject(R.id.product_detail_product_layout_productName)
    private TextView product_detail_product_layout_productName;
    @ViewInject(R.id.product_detail_product_layout_serverfor)
    private TextView product_detail_product_layout_serverfor;
    @ViewInject(R.id.product_detail_product_layout_freight)
    private TextView product_detail_product_layout_freight;
    @ViewInject(R.id.product_detail_product_layout_speciValueName)
    private TextView product_detail_product_layout_speciValueName;
    @ViewInject(R.id.product_detail_product_layout_freeShipping)
    private TextView product_detail_product_layout_freeShipping;
    @ViewInject(R.id.product_detail_product_layout_count_page)
    private TextView product_detail_product_layout_count_page;
    @ViewInject(R.id.product_detail_product_layout_bottom_web1)
    private mWebView product_detail_product_layout_bottom_web1;
    @ViewInject(R.id.product_detail_product_layout_bottom_web2)
    private mWebView product_detail_product_layout_bottom_web2;
    @ViewInject(R.id.product_detail_product_layout_bottom_back_to_top)
    private ImageView product_detail_product_layout_bottom_back_to_top;

    @ViewInject(R.id.product_detail_layout_top_shop_pic)
    private CircleImageView product_detail_layout_top_shop_pic;
    @ViewInject(R.id.product_detail_layout_top_shop_name)
    private TextView product_detail_layout_top_shop_name;
    @ViewInject(R.id.product_detail_layout_top_detail)
    private TextView product_detail_layout_top_detail;
    @ViewInject(R.id.product_detail_layout_top_go_shop)
    private TextView product_detail_layout_top_go_shop;

    @ViewInject(R.id.product_detail_product_layout_choice_sku)
    private LinearLayout product_detail_product_layout_choice_sku;
    @ViewInject(R.id.product_detail_product_layout_top_width_height)
    private RelativeLayout product_detail_product_layout_top_width_height;

    @ViewInject(R.id.product_detail_product_layout_scrollView)
    private ScrollViewContainer product_detail_product_layout_scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.product_detail_product_layout, container, false);
        // Fills every @ViewInject field from the inflated view; before this call they are null.
        ViewUtils.inject(this, view);
        context = getActivity();
        activity = getActivity();
        ac = new AC(context, activity, view);
        TAG = this.getClass().getSimpleName();
        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The cast throws ClassCastException unless the host is ProductDetailATY, and that
        // activity's mProductDetailPresenter must already be set when this runs.
        mProductFragmentPresenter = new ProductFragmentPresenter(ac, this, ((ProductDetailATY) getActivity()).mProductDetailPresenter.getmqueryGoodsArray());
    }

    @Override
    public void initView() {
        product_detail_product_layout_choice_sku.setOnClickListener(this);
        product_detail_layout_top_go_shop.setOnClickListener(this);
        product_detail_product_layout_bottom_back_to_top.setOnClickListener(this);
        // Uses the presenter from dealLogicBeforeInitView, so that method must run before this
        // one. The top picture size is set before the presenter's initView is called.
        mProductFragmentPresenter.initTopPicWidthHeight();
        mProductFragmentPresenter.initView();
    }

    @Override
    public void dealLogicAfterInitView() {
        // The web views and the scroll pull listener are configured before loadData is called.
        mProductFragmentPresenter.initWebView();
        mProductFragmentPresenter.setScrollPullListener();
        mProductFragmentPresenter.loadData();

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // Container tab 3 maps to loadFragment(1) and tab 4 maps to loadFragment(2).
            case R.id.product_detail_container_layout_tab3:
                mProductFragmentPresenter.loadFragment(1);
                break;
            case R.id.product_detail_container_layout_tab4:
                mProductFragmentPresenter.loadFragment(2);
                break;
            case R.id.product_detail_product_layout_choice_sku:
                // Handled entirely by the presenter's showChoiceView.
                mProductFragmentPresenter.showChoiceView();
                break;
            // The shop action belongs to the activity's presenter, reached through the same cast
            // as in dealLogicBeforeInitView.
            case R.id.product_detail_layout_top_go_shop:
                ((ProductDetailATY) getActivity()).mProductDetailPresenter.goShop();
                break;
            case R.id.product_detail_product_layout_bottom_back_to_top:
                // Sends the "back.to.top" event through the RefreshViewManager singleton; the
                // fragment does not scroll anything itself.
                RefreshViewManager.getInstance().sendEvent("back.to.top");
                break;
        }
    }

    /**
     * =========================控件对外开放处==============================
     */

    @Override
    public TextView getproduct_detail_product_layout_makePrice() {
        // The presenter reads and fills these views; each getter returns its injected field as it
        // is.
        return product_detail_product_layout_makePrice;
    }

    @Override
    public ProductDetailCarouseViewPager getproduct_detail_product_layout_pictureDetail() {
        return product_detail_product_layout_pictureDetail;
    }

    @Override
    public ScrollViewContainer getproduct_detail_product_layout_scrollView() {
        return product_detail_product_layout_scrollView;
    }

    @Override
    public TextView getproduct_detail_product_layout_productName() {
        return product_detail_product_layout_productName;
    }

    @Override
    public TextView getproduct_detail_product_layout_speciValueName() {
        return product_detail_product_layout_speciValueName;
    }

    @Override
    public TextView getproduct_detail_product_layout_count_page() {
        return product_detail_product_layout_count_page;
    }

    @Override
    public mWebView getproduct_detail_product_detail_layout_bottom_web1() {
        // The web-view getters have product_detail_product_detail in their names but return this
        // fragment's product_layout mWebView fields.
        return product_detail_product_layout_bottom_web1;
    }

    @Override
    public mWebView getproduct_detail_product_detail_layout_bottom_web2() {
        return product_detail_product_layout_bottom_web2;
    }

    @Override
    public TextView getproduct_detail_layout_top_shop_name() {
        return product_detail_layout_top_shop_name;
    }

    @Override
    public TextView getproduct_detail_layout_top_detail() {
        return product_detail_layout_top_detail;
    }

    @Override
    public CircleImageView getproduct_detail_layout_top_shop_pic() {
        return product_detail_layout_top_shop_pic;
    }

    @Override
    public TextView getServerfor() {
        return product_detail_product_layout_serverfor;
    }

    @Override
    public TextView getFreight() {
        return product_detail_product_layout_freight;
    }

    @Override
    public TextView getFreeShipping() {
        return product_detail_product_layout_freeShipping;
    }

    @Override
    public TextView getTitle() {
        return product_detail_product_layout_title;
    }

    @Override
    public TextView getproduct_detail_product_layout_product_status() {
        return product_detail_product_layout_product_status;
    }

    @Override
    public RelativeLayout getproduct_detail_product_layout_top_width_height() {
        return product_detail_product_layout_top_width_height;
    }

    /**
     * ===================生命周期===========================
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first and the presenter is told after it. If
        // dealLogicBeforeInitView never ran, the field is null and this call throws.
        mProductFragmentPresenter.onDestroy();
    }
}
