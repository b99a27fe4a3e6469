/*
 * Reuses the main screen's second-page layout, view interface and presenter for a two-level
 * category browser. A left ListView holds the first level, a right ListView the second, and a
 * LinearLayout serves as a blocking view. The presenter is created in dealLogicBeforeInitView, not
 * onCreateView, so that phase must run before initView, which loads cached data and then wires the
 * linked list listeners.
 */
package com.b2b.zngkdt.mvp.company.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainSecondView;
import com.b2b.zngkdt.mvp.main.fragment.presenter.mainSecondPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CompanySecondFragment extends BaseFragment implements
        mainSecondView {
    /**
     * 图预览左侧一级联动
     */
    @ViewInject(R.id.main_container_second_layout_lv)
    private ListView main_container_second_layout_lv;
    /**
     * 图预览右侧二级联动
     */
    @ViewInject(R.id.main_container_second_layout_right_lv)
    private ListView main_container_second_layout_right_lv;
    /**
     * view 阻挡view
     */
    @ViewInject(R.id.main_container_second_layout_lin)
    private LinearLayout main_container_second_layout_lin;
    /**
     * Stays null until dealLogicBeforeInitView runs.
     */
    private mainSecondPresenter mmainSecondPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_container_second_layout,
                container, false);
        ViewUtils.inject(this, view);
        context = getActivity();
        activity = getActivity();
        ac = new AC(context, activity, view);
        TAG = this.getClass().getSimpleName();
        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The presenter reads its views through this fragment's getters, which are already
        // injected by onCreateView at this point.
        mmainSecondPresenter = new mainSecondPresenter(ac, this);
    }

    @Override
    public void initView() {
        // Loads cached data before the listeners are attached, so the lists have content when the
        // linkage is set up.
        mmainSecondPresenter.loadCacheData();
        mmainSecondPresenter.listenerLeftAndRightListView();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
    }

    /**
     * The three getters expose the injected views to the presenter under the names the
     * mainSecondView interface requires.
     */
    @Override
    public ListView getmain_container_second_layout_right_lv() {
        return main_container_second_layout_right_lv;
    }

    @Override
    public ListView getmain_container_second_layout_lv() {
        return main_container_second_layout_lv;
    }

    @Override
    public LinearLayout getmain_container_second_layout_lin() {
        return main_container_second_layout_lin;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass.
        super.onResume();
    }
}
