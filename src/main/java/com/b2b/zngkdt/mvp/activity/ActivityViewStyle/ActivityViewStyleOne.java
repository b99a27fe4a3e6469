/*
 * Wraps a carousel filled by three loaders. loadActivityView and loadMainActivityData take ad-slot
 * items, and loadSellerActivityView takes shop items. Each loader turns its items into picture
 * strings in the shared tempList, then calls setImageString and setOnClick. Every loader runs
 * hideAll and clears tempList first. Only for a non-empty list does it call showAll and pass a
 * height from AutoCalculationHeight to setViewParam. The loaders differ in the height arguments,
 * in whether they touch the top view and in when they call setVisSpoit.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle;

import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.viewpager.autoviewpager.CarouseViewPager;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent.ActivityViewStyle;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryArray;

import java.util.ArrayList;
import java.util.List;

public class ActivityViewStyleOne extends ActivityViewStyle {

    private List<queryRecommendArray> recommendList;
    private CarouseViewPager mCarouseViewPager;
    private List<String> tempList = new ArrayList<String>();// 图片资源集合
    private View top_view;

    public ActivityViewStyleOne(AC ac) {
        super(ac, R.layout.zng_activity_view_one);
    }

    @Override
    public void initView() {
        mCarouseViewPager = (CarouseViewPager) super
                .findViewById(R.id.zng_activity_one_content);
        // widthHeightParamView points at the carousel itself rather than at a separate container.
        widthHeightParamView = findViewById(R.id.zng_activity_one_content);
        top_view = findViewById(R.id.zng_activity_one_top_view);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void setTopView(int... param) {

    }

    /**
     * @param recommendList 从接口得到的图片资源
     */
    public void loadActivityView(List<queryRecommendArray> recommendList,
                                 CarouseViewPager.onClick onClick) {
        // This loader never touches top_view, so the visibility and background an earlier
        // loadMainActivityData left on it stay in place.
        hideAll();
        this.recommendList = recommendList;
        tempList.clear();
        if (recommendList == null || recommendList.size() == 0) {

        } else {
            showAll();
            int height = AutoCalculationHeight(0f, 750, 360, 1);
            setViewParam(height);
            for (queryRecommendArray bean : recommendList) {
                tempList.add(bean.getPicture());
            }
            mCarouseViewPager.setImageString(tempList);
            mCarouseViewPager.setOnClick(onClick);
        }
    }

    /**
     * @param list 从接口得到的图片资源
     */
    public void loadMainActivityData(List<queryRecommendArray> list,
                                     CarouseViewPager.onClick onClick) {
        hideAll();
        // Here setVisSpoit runs before the empty check. loadSellerActivityView calls it only for a
        // non-empty list.
        mCarouseViewPager.setVisSpoit(View.GONE);
        this.recommendList = list;
        tempList.clear();
        // The top view is hidden before the check and shown again with its background only when
        // there are items. An empty list therefore also hides a top view left visible by a
        // previous call.
        top_view.setVisibility(View.GONE);
        if (recommendList == null || recommendList.size() == 0) {
        } else {
            showAll();
            int height = AutoCalculationHeight(0f, 750, 200, 1);
            setViewParam(height);
            top_view.setVisibility(View.VISIBLE);
            top_view.setBackgroundResource(R.mipmap.zs_7);
            for (queryRecommendArray bean : recommendList) {
                tempList.add(bean.getPicture());
            }
            mCarouseViewPager.setImageString(tempList);
            mCarouseViewPager.setOnClick(onClick);
        }
    }

    /**
     * Holds the last shop list passed to loadSellerActivityView, even when that list is null or
     * empty.
     */
    private List<sellerShopQueryArray> listImg;

    public void loadSellerActivityView(List<sellerShopQueryArray> listImg, CarouseViewPager.onClick onClick) {
        hideAll();
        this.listImg = listImg;
        tempList.clear();
        if (listImg == null || listImg.size() == 0) {
        } else {
            showAll();
            int height = AutoCalculationHeight(0f, 750, 300, 1);
            setViewParam(height);
            mCarouseViewPager.setVisSpoit(View.GONE);
            // This index loop gives the same order as the for-each loops above: picture i becomes
            // carousel page i.
            for (int i = 0; i < listImg.size(); i++) {
                tempList.add(listImg.get(i).getPicture());
            }
            mCarouseViewPager.setImageString(tempList);
            mCarouseViewPager.setOnClick(onClick);
        }
    }

    @Override
    public void setNotifView() {
        invalidate();
    }

}
