/*
 * The brand product list screen: it inflates its layout, injects the annotated views with xUtils,
 * and hands list and tab logic to ProductBrandListPresenter, which reaches the views through the
 * ProductBrandListView getters. setContentLayout must run before the other hooks because it
 * creates ac and fills the injected fields that the presenter and the click wiring use. Clicks on
 * the three tab rows and on the title back image are handled by view id in onClickEvent, which
 * forwards tab clicks to the presenter.
 */
package com.b2b.zngkdt.mvp.productlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivityF;
import com.b2b.zngkdt.mvp.productlist.biz.ProductBrandListView;
import com.b2b.zngkdt.mvp.productlist.presenter.ProductBrandListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表
 */
public class ProductBrandListATY extends BaseActivityF implements
        ProductBrandListView {


    @ViewInject(R.id.product_brand_list_lv)
    private XRecyclerView product_brand_list_lv;


    private ProductBrandListPresenter mProductBrandListPresenter;

    @ViewInject(R.id.product_brand_list_text1_re)
    private RelativeLayout product_brand_list_text1_re;
    @ViewInject(R.id.product_brand_list_text1)
    private TextView product_brand_list_text1;
    @ViewInject(R.id.product_brand_list_text2_re)
    private LinearLayout product_brand_list_text2_re;
    @ViewInject(R.id.product_brand_list_text2)
    private TextView product_brand_list_text2;
    @ViewInject(R.id.product_brand_list_text3_re)
    private RelativeLayout product_brand_list_text3_re;
    @ViewInject(R.id.product_brand_list_text3)
    private TextView product_brand_list_text3;
    @ViewInject(R.id.product_brand_list_text3_status_image)
    private ImageView product_brand_list_text3_status_image;
    /**
     * Holds the three tab labels in order, so index 0, 1 and 2 are tabs one, two and three; the
     * presenter reads it through getListTextView.
     */
    private List<TextView> listTextView = new ArrayList<TextView>();

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.product_brand_list_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        // ac bundles the context, activity and inflated root for the presenter, so it has to be
        // built after view is set.
        ac = new AC(context, activity, view);
        // Fields marked @ViewInject are null until this call, so everything that touches them must
        // come after it.
        ViewUtils.inject(this);
        Autil.addToMainActivity(activity);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The presenter is given ac and this activity as its view, so setContentLayout must
        // already have run.
        mProductBrandListPresenter = new ProductBrandListPresenter(ac, this);
        initTextViewToList();
    }


    private void initTextViewToList() {
        // Clearing first keeps a repeated call from adding the same labels twice.
        listTextView.clear();
        listTextView.add(product_brand_list_text1);
        listTextView.add(product_brand_list_text2);
        listTextView.add(product_brand_list_text3);
        // The whole tab row, not only its label, takes the tap; this activity is the listener for
        // all three rows.
        product_brand_list_text1_re.setOnClickListener(this);
        product_brand_list_text2_re.setOnClickListener(this);
        product_brand_list_text3_re.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mProductBrandListPresenter.initUI();
        mProductBrandListPresenter.initData();
    }

    @Override
    public void dealLogicAfterInitView() {
        // The back image belongs to the shared title bar; its id title_leftImage is the one case
        // in onClickEvent that closes the screen.
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.product_brand_list_text1_re:
                // Tab one is forwarded only when the presenter's getCurrStatus() is not 0, while
                // tabs two and three are always forwarded, so repeated taps on them reach the
                // presenter every time.
                if (mProductBrandListPresenter.getCurrStatus() != 0)
                    mProductBrandListPresenter.tab1();
                break;
            case R.id.product_brand_list_text2_re:
                mProductBrandListPresenter.tab2();
                break;
            case R.id.product_brand_list_text3_re:
                mProductBrandListPresenter.tab3();
                break;
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            default:
                break;
        }
    }

    @Override
    public XRecyclerView getListView() {
        return product_brand_list_lv;
    }

    @Override
    public TextView getTextViewOne() {
        return product_brand_list_text1;
    }

    @Override
    public TextView getTextViewTwo() {
        return product_brand_list_text2;
    }

    @Override
    public TextView getTextViewThree() {
        return product_brand_list_text3;
    }

    @Override
    public ImageView getImageViewThree() {
        return product_brand_list_text3_status_image;
    }

    @Override
    public List<TextView> getListTextView() {
        return listTextView;
    }

}
