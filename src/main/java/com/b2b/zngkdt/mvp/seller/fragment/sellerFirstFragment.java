/*
 * Hosts the seller's home page, a pull-to-refresh XRecyclerView whose setup is handed to a
 * sellerFirstPresenter. onCreateView inflates the layout, injects the annotated view, fills the
 * inherited context, activity, ac and TAG fields, and then creates the presenter with this
 * fragment as its view. The back image in the title bar uses this fragment as its click listener
 * and ends the page. When the fragment is destroyed, the presenter is told as well.
 */
package com.b2b.zngkdt.mvp.seller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.seller.fragment.biz.sellerFirstView;
import com.b2b.zngkdt.mvp.seller.fragment.presenter.sellerFirstPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 首页
 *
 */
public class sellerFirstFragment extends BaseFragment implements
        sellerFirstView {

    //ListView下拉刷新
    @ViewInject(R.id.seller_container_first_layout_lv)
    private XRecyclerView seller_container_first_layout_lv;

    private sellerFirstPresenter msellerFirstPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.seller_container_first_layout, container, false);

        // Injection must come right after inflation; until then the annotated XRecyclerView field
        // is null.
        ViewUtils.inject(this, view);

        context = getActivity();

        activity = getActivity();

        ac = new AC(context, activity, view);

        TAG = this.getClass().getSimpleName();

        // The presenter is built last, so the injected list and the ac value already exist when it
        // receives this fragment.
        msellerFirstPresenter = new sellerFirstPresenter(ac, this);

        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // List setup is handed to the presenter; getXListView exposes the injected list under the
        // sellerFirstView contract.
        msellerFirstPresenter.initListView();
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                // Two steps in a fixed order: finishPager gets the current activity from ac, then
                // finishToSellerPager is called with no argument.
                Autil.finishPager(ac.getActivity());
                Autil.finishToSellerPager();
                break;

            default:
                break;
        }
    }

    @Override
    public XRecyclerView getXListView() {
        return seller_container_first_layout_lv;
    }

    @Override
    public void setListener() {
        //监听标题栏返回按钮
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs first, then the presenter gets its own onDestroy.
        super.onDestroy();
        msellerFirstPresenter.onDestroy();
    }
}
