/*
 * Shows a seller's company information, namely logo, name, address, founding time, introduction,
 * brand label, a horizontal list, a grid and a phone row, all bound from the layout by xUtils
 * injection. onCreateView inflates the layout, injects the annotated fields, fills the inherited
 * context, activity, ac and TAG fields, and creates a sellerSecondPresenter with this fragment as
 * its view. Loading is started through the presenter's getData, and the widgets are exposed
 * through the sellerSecondView getters. A tap on the phone row is passed to the presenter's phone
 * method.
 */
package com.b2b.zngkdt.mvp.seller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.framework.tools.weight.imageview.CircleImageView;
import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.seller.fragment.biz.sellerSecondView;
import com.b2b.zngkdt.mvp.seller.fragment.presenter.sellerSecondPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 公司信息
 *
 */
public class sellerSecondFragment extends BaseFragment implements
        sellerSecondView {

    //商家logo
    @ViewInject(R.id.seller_container_second_layout_company_logo)
    private CircleImageView seller_container_second_layout_company_logo;
    //公司名称
    @ViewInject(R.id.seller_container_second_layout_company_name)
    private TextView seller_container_second_layout_company_name;
    //公司地址
    @ViewInject(R.id.seller_container_second_layout_company_address)
    private TextView seller_container_second_layout_company_address;
    //店铺成立时间
    @ViewInject(R.id.seller_container_second_layout_time)
    private TextView seller_container_second_layout_time;

    //公司介绍
    @ViewInject(R.id.seller_container_second_layout_company_introduction)
    private TextView seller_container_second_layout_company_introduction;

    //主营品牌Label
    @ViewInject(R.id.seller_container_second_layout_company_shopName)
    private TextView seller_container_second_layout_company_shopName;

    //企业认证
    @ViewInject(R.id.seller_container_second_layout_hlv)
    private HorizontalListView seller_container_second_layout_hlv;

    //主营品牌
    @ViewInject(R.id.seller_container_second_layout_rgv)
    private ReGridView seller_container_second_layout_rgv;

    //电话
    @ViewInject(R.id.seller_container_second_layout_ll_phone)
    private LinearLayout seller_container_second_layout_ll_phone;

    //电话TextView
    @ViewInject(R.id.seller_container_second_layout_phone)
    private TextView seller_container_second_layout_phone;

    /**
     * Created in onCreateView and used by the loading step and the phone click, so both need
     * onCreateView to have run first.
     */
    private sellerSecondPresenter msellerSecondPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.seller_container_second_layout, container, false);

        // Every @ViewInject field above stays null until this call fills it from the inflated
        // view.
        ViewUtils.inject(this, view);

        context = getActivity();

        activity = getActivity();

        ac = new AC(context, activity, view);

        TAG = this.getClass().getSimpleName();

        // The presenter is created only after injection, so the getters it can reach already
        // return real widgets.
        msellerSecondPresenter = new sellerSecondPresenter(ac, this);

        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Data loading starts from the presenter rather than from the fragment.
        msellerSecondPresenter.getData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        //点击电话事件
        seller_container_second_layout_ll_phone.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // The phone row's id hands the tap to the presenter; clicks on any other view fall
            // through to default and do nothing.
            case R.id.seller_container_second_layout_ll_phone:
                msellerSecondPresenter.phone();
                break;
            default:
                break;
        }

    }

    /**
     * The getters from here on return the injected widgets unchanged, and each returns null if
     * called before ViewUtils.inject has run.
     */
    @Override
    public CircleImageView getLogo() {
        return seller_container_second_layout_company_logo;
    }

    @Override
    public TextView getCompanyName() {
        return seller_container_second_layout_company_name;
    }

    @Override
    public TextView getCompanyAddress() {
        return seller_container_second_layout_company_address;
    }

    @Override
    public TextView getTime() {
        return seller_container_second_layout_time;
    }

    @Override
    public TextView getCompanyIntroduction() {
        return seller_container_second_layout_company_introduction;
    }

    /**
     * Returns the view injected from the company_shopName id, which is the brand label widget,
     * though the getter is named getShowName.
     */
    @Override
    public TextView getShowName() {
        return seller_container_second_layout_company_shopName;
    }

    @Override
    public HorizontalListView getHorizontalListView() {
        return seller_container_second_layout_hlv;
    }

    @Override
    public ReGridView getReGridView() {
        return seller_container_second_layout_rgv;
    }

    @Override
    public LinearLayout getPhoneLinearLayout() {
        return seller_container_second_layout_ll_phone;
    }

    @Override
    public TextView getPhoneTextView() {
        return seller_container_second_layout_phone;
    }
}
