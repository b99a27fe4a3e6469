/*
 * Shows three ad-slot images side by side in fixed order: item 0 on the left, item 1 in the center
 * and item 2 on the right. The constructor calls loadImage right after the parent constructor,
 * before any call to loadMainActivityData, which uses mImageLoader and mDisplayImageOptions. Each
 * load runs hideAll first and reaches showAll only for a list of exactly three items.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle;

import android.view.View;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent.ActivityViewStyle;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;

import java.util.List;

public class ActivityViewStyleFive extends ActivityViewStyle {

    private List<queryRecommendArray> recommendList;
    private View top_view;
    private ImageView left;
    private ImageView center;
    private ImageView right;

    public ActivityViewStyleFive(AC ac) {
        super(ac, R.layout.zng_activity_view_five);
        super.loadImage();
    }

    @Override
    public void initView() {
        left = (ImageView) super.findViewById(R.id.zng_activity_five_left_image);
        center = (ImageView) super.findViewById(R.id.zng_activity_five_center_image);
        right = (ImageView) super.findViewById(R.id.zng_activity_five_right_image);
        top_view = findViewById(R.id.zng_activity_five_top_view);
        widthHeightParamView = findViewById(R.id.zng_activity_view_five_width_height);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void setTopView(int... param) {

    }

    /**
     * @param list 从广告位接口得到的实体类
     */
    public void loadMainActivityData(List<queryRecommendArray> list, View.OnClickListener listener) {
        // hideAll runs before any check, so a null, empty or wrongly sized list ends the call in
        // the state hideAll sets, and showAll is never reached.
        hideAll();
        this.recommendList = list;
        if (recommendList == null || recommendList.size() == 0) {
        } else {
            // Only a list of exactly three items is drawn, because indexes 0 to 2 are read
            // directly. A list of two would throw IndexOutOfBoundsException, and a list of four
            // would leave one item unshown.
            if (recommendList.size() == 3) {
                int height = AutoCalculationHeight(20f, 230, 230, 3);
                setViewParam(height);
                showAll();
                // All three images share one listener, so it must tell them apart by the View
                // passed to onClick.
                left.setOnClickListener(listener);
                center.setOnClickListener(listener);
                right.setOnClickListener(listener);
                mImageLoader.displayImage(recommendList.get(0).getPicture(),
                        left, mDisplayImageOptions);
                mImageLoader.displayImage(recommendList.get(1).getPicture(),
                        center, mDisplayImageOptions);
                mImageLoader.displayImage(recommendList.get(2).getPicture(),
                        right, mDisplayImageOptions);
            }
        }
    }

    @Override
    public void setNotifView() {
        invalidate();
    }

}
