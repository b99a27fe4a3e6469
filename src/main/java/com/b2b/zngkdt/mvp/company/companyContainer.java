/*
 * Hosts three company pages in a swipe-disabled ViewPager, switched only through three
 * NavigationChild tabs, while a fourth tab calls Autil.finishPager. setContentLayout must run
 * before dealLogicBeforeInitView, because the tab and pager fields stay null until
 * ViewUtils.inject fills them. Page changes flow from a tab click to setCurrentItem, then
 * onPageSelected, then navigationChanged, which records the page in the static curTab and swaps
 * the tab icons. Because curTab is static, it outlives the activity, is shared by every instance,
 * and onResume reopens the page it names.
 */
package com.b2b.zngkdt.mvp.company;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.NavigationChild;
import com.b2b.zngkdt.framework.tools.weight.viewpager.NoFlingViewPager;
import com.b2b.zngkdt.mvp.Base.BaseActivityF;
import com.b2b.zngkdt.mvp.company.adapter.CompanyPagerAdapter;
import com.b2b.zngkdt.mvp.company.fragment.CompanyFirstFragment;
import com.b2b.zngkdt.mvp.company.fragment.CompanySecondFragment;
import com.b2b.zngkdt.mvp.company.fragment.CompanyThreeFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class companyContainer extends BaseActivityF implements
        ViewPager.OnPageChangeListener {
    @ViewInject(R.id.company_container_layout_viewpager)
    private NoFlingViewPager company_container_layout_viewpager;
    /**
     * tab
     */
    @ViewInject(R.id.company_container_layout_tab)
    private NavigationChild company_container_layout_tab;
    /**
     * tab1
     */
    @ViewInject(R.id.company_container_layout_tab1)
    private NavigationChild company_container_layout_tab1;
    /**
     * tab2
     */
    @ViewInject(R.id.company_container_layout_tab2)
    private NavigationChild company_container_layout_tab2;
    /**
     * tab3
     */
    @ViewInject(R.id.company_container_layout_tab3)
    private NavigationChild company_container_layout_tab3;

    /**
     * Holds the selected page index, normally 0 to 2. The click handler reads it to skip redundant
     * moves, and onResume reads it to restore the page.
     */
    public static int curTab = 0;// 记录当前值
    /**
     * Stores fragment class names rather than instances, in page order: index 0 is tab1, 1 is tab2
     * and 2 is tab3.
     */
    private ArrayList<String> mFragmentList = new ArrayList<String>();
    private CompanyPagerAdapter mFragmentPagerAdapter = null;
    /**
     * Passed as the smoothScroll argument of setCurrentItem, so false makes pages jump without
     * animation.
     */
    private boolean isSwitchPagerTime = false;//默认切换不平滑滑动

    @Override
    public void setContentLayout() {
        // 加载布局视图
        view = LayoutInflater.from(this).inflate(
                R.layout.company_container_layout, null);
        // The content view must be set before injection, since ViewUtils.inject(Activity) looks
        // the annotated ids up in the activity's views.
        setContentView(view);
        activity = this;
        context = this;
        ViewUtils.inject(this);
        // AC is built only after view, activity and context are assigned, so it receives non-null
        // values.
        ac = new AC(context, activity, view);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Every page tab starts with its unselected icon, and navigationChanged later swaps in the
        // highlighted one.
        company_container_layout_tab.setTabImage(R.mipmap.company_back);
        company_container_layout_tab.setClickEvent(this);
        company_container_layout_tab1.setTabImage(R.mipmap.company);
        company_container_layout_tab1.setClickEvent(this);
        company_container_layout_tab2.setTabImage(R.mipmap.shopping);
        company_container_layout_tab2.setClickEvent(this);
        company_container_layout_tab3.setTabImage(R.mipmap.manage);
        company_container_layout_tab3.setClickEvent(this);
        // With fling off, setCurrentItem from the tabs is the only way the page changes.
        company_container_layout_viewpager.setFlingEnable(false);// 滑动是否生效,true为生效反之关闭
        mFragmentList.add(CompanyFirstFragment.class.getName());
        mFragmentList.add(CompanySecondFragment.class.getName());
        mFragmentList.add(CompanyThreeFragment.class.getName());
        // The limit equals the page count of 3, so the pages on either side stay alive and keep
        // their state while the user switches tabs.
        company_container_layout_viewpager.setOffscreenPageLimit(mFragmentList
                .size());
        mFragmentPagerAdapter = new CompanyPagerAdapter(
                getSupportFragmentManager(), mFragmentList);
        company_container_layout_viewpager.setAdapter(mFragmentPagerAdapter);
        // Without this listener, curTab and the tab icons would never follow page changes.
        company_container_layout_viewpager.setOnPageChangeListener(this);

    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        // The curTab guard skips setCurrentItem when the tab's page is already showing.
        switch (v.getId()) {
            case R.id.company_container_layout_tab1:
                if (curTab != 0)
                    company_container_layout_viewpager.setCurrentItem(0,
                            isSwitchPagerTime);
                break;
            case R.id.company_container_layout_tab2:
                if (curTab != 1)
                    company_container_layout_viewpager.setCurrentItem(1,
                            isSwitchPagerTime);
                break;
            case R.id.company_container_layout_tab3:
                if (curTab != 2)
                    company_container_layout_viewpager.setCurrentItem(2,
                            isSwitchPagerTime);
                break;
            case R.id.company_container_layout_tab:
                // The back tab leaves the pager without changing curTab, so the next instance
                // reopens the same page.
                Autil.finishPager(this);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three page tabs to unselected so only one highlight remains after
     * navigationChanged.
     */
    private void noSelectView() {
        company_container_layout_tab1.setTabImage(R.mipmap.company);
        company_container_layout_tab2.setTabImage(R.mipmap.shopping);
        company_container_layout_tab3.setTabImage(R.mipmap.manage);
    }

    /**
     * Stores flag in curTab, clears every highlight, then highlights one tab; for example, flag 1
     * gives tab2 the shopping_default icon and resets tab1 and tab3. A flag outside 0 to 2 is
     * still stored, but it leaves no tab highlighted.
     */
    protected void navigationChanged(int flag) {
        curTab = flag;
        noSelectView();
        switch (flag) {
            case 0:
                company_container_layout_tab1.setTabImage(R.mipmap.company_default);
                break;
            case 1:
                company_container_layout_tab2.setTabImage(R.mipmap.shopping_default);
                break;
            case 2:
                company_container_layout_tab3.setTabImage(R.mipmap.manage_default);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager calls this only when the current item actually changes, and here that happens
        // only through setCurrentItem.
        navigationChanged(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called directly because setCurrentItem with the index already showing fires no
        // onPageSelected, which would leave the icons unrefreshed after a restore.
        navigationChanged(curTab);
        company_container_layout_viewpager.setCurrentItem(curTab,
                isSwitchPagerTime);
    }
}
