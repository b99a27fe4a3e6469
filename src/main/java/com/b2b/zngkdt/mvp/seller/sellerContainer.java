/*
 * Seller toolbox container that hosts three fragment pages in a NoFlingViewPager with swiping
 * turned off, so pages change only through the three NavigationChild tabs or through curTab on
 * resume. A tab click only moves the pager. The pager then calls onPageSelected, and
 * navigationChanged records curTab, resets every tab image to unselected and highlights the chosen
 * one. curTab is static, so it outlives the activity instance until onDestroy sets it back to 0.
 * The third tab's image is a bitmap drawn by BitmapUtil with its number and label, grey when
 * unselected and red when selected.
 */
package com.b2b.zngkdt.mvp.seller;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.NavigationChild;
import com.b2b.zngkdt.framework.tools.weight.bitmap.BitmapUtil;
import com.b2b.zngkdt.framework.tools.weight.viewpager.NoFlingViewPager;
import com.b2b.zngkdt.mvp.Base.BaseActivityF;
import com.b2b.zngkdt.mvp.seller.adapter.SellerPagerAdapter;
import com.b2b.zngkdt.mvp.seller.fragment.sellerFirstFragment;
import com.b2b.zngkdt.mvp.seller.fragment.sellerSecondFragment;
import com.b2b.zngkdt.mvp.seller.fragment.sellerThreeFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**销售工具箱容器
 *
 */
public class sellerContainer extends BaseActivityF implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.seller_container_layout_tab1)
    private NavigationChild seller_container_layout_tab1;

    @ViewInject(R.id.seller_container_layout_tab2)
    private NavigationChild seller_container_layout_tab2;

    @ViewInject(R.id.seller_container_layout_tab3)
    public NavigationChild seller_container_layout_tab3;

    @ViewInject(R.id.seller_container_layout_viewpager)
    private NoFlingViewPager seller_container_layout_viewpager;

    /**
     * Holds fragment class names in page order, so index 0, 1 and 2 match tab1, tab2, tab3 and the
     * values of curTab.
     */
    private ArrayList<String> mFragmentList = new ArrayList<String>();

    private SellerPagerAdapter mFragmentPagerAdapter = null;

    private boolean isSwitchPagerTime = false;//true 需要动画效果  false 不需要动画效果

    /**
     * Static, so its value is shared by every instance. onResume reads it to restore the page.
     */
    public static int curTab = 0;


    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.seller_container_layout, null);
        setContentView(view);
        activity = this;
        context = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        Autil.addTSellerActivity(activity);
        Autil.addToMainActivity(activity);
    }

    @Override
    public void dealLogicBeforeInitView() {
        seller_container_layout_tab1.setTabImage(R.mipmap.dianpu);
        seller_container_layout_tab1.setClickEvent(this);

        seller_container_layout_tab2.setTabImage(R.mipmap.dangan);
        seller_container_layout_tab2.setClickEvent(this);

        // Same grey unselected image that noSelectView draws, built from BitmapUtil's current
        // number and the label.
        seller_container_layout_tab3.setTabImage(BitmapUtil.getInstanse().createBitmap(ac, BitmapUtil.getInstanse().getNum(), "全部商品", Color.parseColor("#A0A0A0")));
        seller_container_layout_tab3.setClickEvent(this);
        seller_container_layout_viewpager.setFlingEnable(false);  //false 不能滑动
        mFragmentList.add(sellerFirstFragment.class.getName());
        mFragmentList.add(sellerSecondFragment.class.getName());
        mFragmentList.add(sellerThreeFragment.class.getName());
        // A limit of 3 covers every page on either side of any page, so no page of the three is
        // torn down when switching.
        seller_container_layout_viewpager.setOffscreenPageLimit(mFragmentList.size());
        mFragmentPagerAdapter = new SellerPagerAdapter(getSupportFragmentManager(), mFragmentList);
        seller_container_layout_viewpager.setAdapter(mFragmentPagerAdapter);
        // With this listener, page changes drive the tab highlighting through onPageSelected,
        // which is why the click handler only calls setCurrentItem.
        seller_container_layout_viewpager.setOnPageChangeListener(this);

    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
        // Each branch skips the call when its page is already current. The highlight is applied
        // later, by onPageSelected.
        switch (v.getId()) {
            case R.id.seller_container_layout_tab1:
                if (curTab != 0)  //防止重复
                    seller_container_layout_viewpager.setCurrentItem(0, isSwitchPagerTime);
                break;
            case R.id.seller_container_layout_tab2:
                if (curTab != 1)  //防止重复
                    seller_container_layout_viewpager.setCurrentItem(1, isSwitchPagerTime);
                break;
            case R.id.seller_container_layout_tab3:
                if (curTab != 2)  //防止重复
                    seller_container_layout_viewpager.setCurrentItem(2, isSwitchPagerTime);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws tab 3's bitmap on every call, so its number is re-read from BitmapUtil each time.
     */
    private void noSelectView() {
        seller_container_layout_tab1.setTabImage(R.mipmap.dianpu);
        seller_container_layout_tab2.setTabImage(R.mipmap.dangan);

        seller_container_layout_tab3.setTabImage(BitmapUtil.getInstanse().createBitmap(ac, BitmapUtil.getInstanse().getNum(), "全部商品", Color.parseColor("#A0A0A0")));
    }

    /**
     * Example: position 2 sets curTab to 2, resets all three tabs, then redraws tab 3 in red
     * #f23030. A position outside 0 to 2 leaves every tab unselected.
     */
    protected void navigationChanged(int position) {
        curTab = position;
        noSelectView();
        switch (position) {
            case 0:
                seller_container_layout_tab1.setTabImage(R.mipmap.dianpu_default);
                break;
            case 1:
                seller_container_layout_tab2.setTabImage(R.mipmap.dangan_default);
                break;
            case 2:
                seller_container_layout_tab3.setTabImage(BitmapUtil.getInstanse().createBitmap(ac, BitmapUtil.getInstanse().getNum(), "全部商品", Color.parseColor("#f23030")));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called directly because setCurrentItem to the page already shown does not dispatch
        // onPageSelected. This also redraws tab 3 with BitmapUtil's current number.
        navigationChanged(curTab); //激活效果
        seller_container_layout_viewpager.setCurrentItem(curTab, isSwitchPagerTime);  //显示哪个
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        navigationChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting here makes the next instance open on the first tab.
        curTab = 0;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Autil.finishPager(this);
                Autil.finishToSellerPager();
                return false;
            default:
                return super.onKeyDown(keyCode, event);

        }
    }
}
