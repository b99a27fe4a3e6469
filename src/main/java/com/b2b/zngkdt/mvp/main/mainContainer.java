/*
 * Hosts four tab fragments in a ViewPager with flinging turned off and keeps four NavigationChild
 * tabs in step with the visible page. Tab clicks, onResume and backTaskView move the pager to an
 * index. onPageSelected then calls navigationChanged, which records curTab, resets every icon and
 * swaps in the selected one. The presenter is created in initView and also published through the
 * static iMainContainerPresenter, so initView must run before bindPush in onCreate.
 */
package com.b2b.zngkdt.mvp.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.NavigationChild;
import com.b2b.zngkdt.framework.tools.weight.viewpager.NoFlingViewPager;
import com.b2b.zngkdt.mvp.Base.BaseFragmentATY;
import com.b2b.zngkdt.mvp.main.fragment.adapter.MainPagerAdapter;
import com.b2b.zngkdt.mvp.main.fragment.mainFirstFragment;
import com.b2b.zngkdt.mvp.main.fragment.mainFourFragment;
import com.b2b.zngkdt.mvp.main.fragment.mainSecondFragment;
import com.b2b.zngkdt.mvp.main.fragment.mainThreeFragment;
import com.b2b.zngkdt.mvp.main.presenter.mainContainerPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 主界面 容器
 */
public class mainContainer extends BaseFragmentATY implements ViewPager.OnPageChangeListener, mainContainerView {

    //指示器-----------------------------------------------------------
    @ViewInject(R.id.tab_zero)
    private NavigationChild tab_zero;
    @ViewInject(R.id.tab_first)
    private NavigationChild tab_first;
    @ViewInject(R.id.tab_second)
    private NavigationChild tab_second;
    @ViewInject(R.id.tab_third)
    private NavigationChild tab_third;
    //-----------------------------------------------------------------
    public  static mainContainerPresenter iMainContainerPresenter;
    /**
     * Remembers the presenter this instance created. The static iMainContainerPresenter above is
     * read by other classes and overwritten by each new container, so onDestroy compares the two
     * before clearing it.
     */
    private mainContainerPresenter ownPresenter;
    @ViewInject(R.id.fragment_viewpager)
    private NoFlingViewPager fragment_viewpager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
    private MainPagerAdapter mFragmentPagerAdapter = null;
    /**
     * False makes setCurrentItem jump straight to the page without a smooth scroll.
     */
    private boolean isSwitchPagerTime = false;// 切换页面时是否平滑滚动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.main_container_layout, null);
        setContentView(view);
        activity = this;
        context = this;
        mIntent = getIntent();

        // Fields must be injected before initView touches the tabs and the pager.
        ViewUtils.inject(this);
        ac = new AC(context, activity, view);
        initView();

        guideView();
        receiverPushMessage();
        iMainContainerPresenter.bindPush();
    }

    @Override
    protected void initView() {

        iMainContainerPresenter = new mainContainerPresenter(ac, this);
        ownPresenter = iMainContainerPresenter;
        // Tab zero starts with its selected icon, matching page 0, which the pager shows first.
        tab_zero.setTabImage(R.mipmap.home);
        tab_zero.setClickEvent(this);

        tab_first.setTabImage(R.mipmap.main_dial_5);
        tab_first.setClickEvent(this);

        tab_second.setTabImage(R.mipmap.main_cart_9);
        tab_second.setClickEvent(this);

        tab_third.setTabImage(R.mipmap.main_my_undefined);
        tab_third.setClickEvent(this);

        fragment_viewpager.setFlingEnable(false);
        mFragmentList.add(new mainFirstFragment());
        mFragmentList.add(new mainSecondFragment());
        mFragmentList.add(new mainThreeFragment());
        mFragmentList.add(new mainFourFragment());
        // A limit equal to the page count keeps all four fragments attached once created, so none
        // is destroyed while off screen.
        fragment_viewpager.setOffscreenPageLimit(mFragmentList.size());
        mFragmentPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragmentList);
        fragment_viewpager.setAdapter(mFragmentPagerAdapter);
        fragment_viewpager.setOnPageChangeListener(this);

    }

    /**
     * 没有选中任何视图之后
     */
    private void noSelectView() {
        // Tab zero's unselected icon is main_home_1, which differs from the home icon it gets when
        // selected.
        tab_zero.setTabImage(R.mipmap.main_home_1);
        tab_first.setTabImage(R.mipmap.main_dial_5);
        tab_second.setTabImage(R.mipmap.main_cart_9);
        tab_third.setTabImage(R.mipmap.main_my_undefined);
    }

    protected void navigationChanged(int flag) {
        // Stored so that clicks, onResume and backTaskView know the current page; an index outside
        // 0 to 3 only resets all icons.
        curTab = flag;
        noSelectView();
        switch (flag) {
            case 0:
                tab_zero.setTabImage(R.mipmap.home);
                break;
            case 1:
                tab_first.setTabImage(R.mipmap.main_dial);
                break;
            case 2:
                tab_second.setTabImage(R.mipmap.main_cart);
                break;
            case 3:
                tab_third.setTabImage(R.mipmap.main_my);
                break;
        }
    }

    @Override
    protected void backTaskView() {
        fragment_viewpager.setCurrentItem(curTab, isSwitchPagerTime);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tab_zero:
                // Clicking the current tab does nothing. Otherwise setCurrentItem changes the
                // page, which calls onPageSelected and so updates the icons.
                if (curTab != 0) {
                    fragment_viewpager.setCurrentItem(0, isSwitchPagerTime);
                }
                break;
            case R.id.tab_first:
                if (curTab != 1) {
                    fragment_viewpager.setCurrentItem(1, isSwitchPagerTime);
                }
                break;
            case R.id.tab_second:
                if (curTab != 2) {
                    fragment_viewpager.setCurrentItem(2, isSwitchPagerTime);
                }
                break;
            case R.id.tab_third:
                if (curTab != 3) {
                    fragment_viewpager.setCurrentItem(3, isSwitchPagerTime);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Icons and page are both restored from curTab, because the pager does not report a
        // selection when it is already on that index.
        navigationChanged(curTab);
        fragment_viewpager.setCurrentItem(curTab, isSwitchPagerTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only when no newer container has replaced it, so a later
        // instance's presenter is not lost.
        if (iMainContainerPresenter == ownPresenter) {
            iMainContainerPresenter = null;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        navigationChanged(position);
    }

    @Override
    public void mBackTaskView() {
        backTaskView();
    }

    /**
     * tab_second is the third tab counting tab_zero, the one carrying the cart icons.
     */
    @Override
    public NavigationChild getThirdView() {
        return tab_second;
    }
}
