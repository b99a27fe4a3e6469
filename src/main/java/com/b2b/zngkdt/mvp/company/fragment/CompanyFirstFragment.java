/*
 * Shows a pull-to-refresh list with a back-to-top button whose visibility follows the scroll
 * direction. onCreateView injects the views and then creates the presenter, passing this fragment
 * as its view interface. The presenter reaches the list and button through getXListView and
 * getButton. Clicks on the button are handed to the presenter's backToTop, and a scroll listener
 * installed before initView shows the button or hides it.
 */
package com.b2b.zngkdt.mvp.company.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.company.fragment.biz.CompanyFirstView;
import com.b2b.zngkdt.mvp.company.fragment.presenter.CompanyFirstPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CompanyFirstFragment extends BaseFragment implements
        CompanyFirstView {
    /**
     * 下拉刷新、加载更多
     */
    @ViewInject(R.id.company_container_first_layout_lv)
    private XRecyclerView company_container_first_layout_lv;
    /**
     * 回到顶部
     */
    @ViewInject(R.id.company_container_first_layout_top_btn)
    private Button company_container_first_layout_top_btn;
    /**
     * Created in onCreateView, so it is non-null by the time any later hook or click runs.
     */
    private CompanyFirstPresenter mCompanyFirstPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.company_container_first_layout,
                container, false);
        // Injection has to come before the presenter is built, or the getters the presenter uses
        // would return null.
        ViewUtils.inject(this, view);
        context = getActivity();
        activity = getActivity();
        ac = new AC(context, activity, view);
        TAG = this.getClass().getSimpleName();
        mCompanyFirstPresenter = new CompanyFirstPresenter(ac, this);
        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Installs the scroll listener that drives the back-to-top button's visibility.
        initLVListener();
    }

    @Override
    public void initView() {
        // Passing this as the listener requires the fragment's class hierarchy to implement
        // View.OnClickListener.
        company_container_first_layout_top_btn.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.company_container_first_layout_top_btn:
                // 回到顶部
                mCompanyFirstPresenter.backToTop();
                break;
            default:
                break;
        }
    }

    @Override
    public XRecyclerView getXListView() {
        // Hands the injected list to the presenter, which has no view references of its own.
        return company_container_first_layout_lv;
    }

    @Override
    public Button getButton() {
        return company_container_first_layout_top_btn;
    }

    @SuppressLint("NewApi")
    private void initLVListener() {
        company_container_first_layout_lv
                .setOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only logs the new scroll state and does not change the button.
                        LogUtil.log("=======" + newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Scrolls of 4 pixels or less are ignored so small jitter does not flicker
                        // the button. For example, dy of 3 leaves it unchanged, dy of 10 shows it
                        // and dy of -10 hides it.
                        boolean isSignificantDelta = false;
                        if (Math.abs(dy) > 4) {
                            isSignificantDelta = true;
                        }
                        if (isSignificantDelta) {
                            // A positive dy means the content moved toward the end of the list, so
                            // the button appears. A negative dy means it moved back toward the
                            // start, so the button is hidden.
                            if (dy > 0) {
                                // 向下滑动
                                company_container_first_layout_top_btn
                                        .setVisibility(View.VISIBLE);
                            } else {
                                // 向上滑动
                                company_container_first_layout_top_btn
                                        .setVisibility(View.GONE);
                            }
                        }
                    }

                });
    }
}
