/*
 * Hosts the seller's product list page, a pull-to-refresh XRecyclerView exposed through
 * getXListView. It follows the same onCreateView order as its sibling pages: it inflates the
 * layout, injects the view, fills the inherited context, activity, ac and TAG fields, and creates
 * a sellerThreePresenter with this fragment as its view. Its pre-initialisation step sets the
 * title bar text and color.
 */
package com.b2b.zngkdt.mvp.seller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.seller.fragment.biz.sellerThreeView;
import com.b2b.zngkdt.mvp.seller.fragment.presenter.sellerThreePresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 商品列表
 *
 */
public class sellerThreeFragment extends BaseFragment implements
        sellerThreeView {

    //ListView下拉刷新
    @ViewInject(R.id.seller_container_three_layout_lv)
    private XRecyclerView seller_container_three_layout_lv;

    private sellerThreePresenter msellerThreePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.seller_container_three_layout, container, false);

        // Injection fills the XRecyclerView field; before it, getXListView would return null.
        ViewUtils.inject(this, view);

        context = getActivity();

        activity = getActivity();

        ac = new AC(context, activity, view);

        TAG = this.getClass().getSimpleName();

        // The presenter is built last, so it receives a fragment whose fields are already filled.
        msellerThreePresenter = new sellerThreePresenter(ac, this);

        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The title text is a fixed string, and its color is read from the title color resource
        // through the fragment's resources.
        TitleManager.getInstanse(ac).setTitle02("商品列表",
                getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        // No view id is matched, so any click that reaches this method is ignored.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public XRecyclerView getXListView() {
        return seller_container_three_layout_lv;
    }
}
