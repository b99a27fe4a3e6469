/*
 * Hosts a banner carousel with a top view whose background depends on the data source.
 * loadMainActivityData collects picture strings from ad-slot items into tempList and passes them
 * to the carousel. loadMainActivityData2 passes local resource ids straight to it. Both loaders
 * share the same opening steps and the tempList field. Both show the block and the top view only
 * for a non-empty list.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle;

import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.viewpager.autoviewpager.CarouseViewPager;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent.ActivityViewStyle;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;

import java.util.ArrayList;
import java.util.List;

public class ActivityViewStyleFour extends ActivityViewStyle {

    private List<queryRecommendArray> recommendList;
    private List<Integer> imageIdList;
    private CarouseViewPager zng_activity_four_content;
    private List<String> tempList = new ArrayList<String>();
    private View top_view;

    public ActivityViewStyleFour(AC ac) {
        super(ac, R.layout.zng_activity_view_four);
    }

    @Override
    public void initView() {
        zng_activity_four_content = (CarouseViewPager) super
                .findViewById(R.id.zng_activity_four_content);
        top_view = super.findViewById(R.id.zng_activity_four_top_view);
        widthHeightParamView = findViewById(R.id.zng_activity_four_width_height);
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
    public void loadMainActivityData(List<queryRecommendArray> recommendList,
                                     CarouseViewPager.onClick onClick) {
        // These two carousel settings are applied before the empty check, so they take effect even
        // when the list is null or empty.
        zng_activity_four_content.setVisSpoit(View.GONE);
        zng_activity_four_content.setIsStar(false);
        hideAll();
        // The top view is hidden up front and made visible again only in the non-empty branch. An
        // empty load therefore also hides a top view an earlier call had shown.
        top_view.setVisibility(View.GONE);
        // Clearing first keeps earlier pictures from piling up. Without it, a second call with
        // three items would hand the carousel six picture strings.
        tempList.clear();
        this.recommendList = recommendList;
        if (recommendList == null || recommendList.size() == 0) {

        } else {
            showAll();
            // Only this loader calls AutoCalculationHeight and setViewParam. loadMainActivityData2
            // leaves whatever height was last applied.
            int height = AutoCalculationHeight(10f, 730, 200, 1);
            setViewParam(height);
            top_view.setVisibility(View.VISIBLE);
            top_view.setBackgroundResource(R.mipmap.zs_5);
            // Copies picture strings in list order, so carousel page i shows recommendList item i.
            for (queryRecommendArray bean : recommendList) {
                tempList.add(bean.getPicture());
            }
            zng_activity_four_content.setImageString(tempList);
            zng_activity_four_content.setOnClick(onClick);
        }
    }

    /**
     * @param imageIdList 通过本地获取图片
     */
    public void loadMainActivityData2(List<Integer> imageIdList,
                                      CarouseViewPager.onClick onClick) {
        zng_activity_four_content.setVisSpoit(View.GONE);
        zng_activity_four_content.setIsStar(false);
        hideAll();
        top_view.setVisibility(View.GONE);
        // This path never fills tempList, but clearing it means a local-id load no longer holds
        // strings from an earlier ad-slot load.
        tempList.clear();
        this.imageIdList = imageIdList;
        if (imageIdList == null || imageIdList.size() == 0) {

        } else {
            showAll();
            top_view.setVisibility(View.VISIBLE);
            top_view.setBackgroundResource(R.mipmap.zs_7);
            // Resource ids go to setImageInt instead of setImageString, so tempList is not used
            // here.
            zng_activity_four_content.setImageInt(imageIdList);
            zng_activity_four_content.setOnClick(onClick);
        }
    }

    @Override
    public void setNotifView() {
        invalidate();
    }

}
