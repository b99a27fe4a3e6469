/*
 * Shows two ad-slot images side by side, with a top view whose background marks which of two lists
 * is shown. loadMainActivityData and loadMainActivityData2 differ only in the field that stores
 * the list and the background they set. Both call hideAll and hide the top view first, and draw
 * only when the list has exactly two items. The constructor calls loadImage before any load. Both
 * loaders bind item 0 to the left image and item 1 to the right through mImageLoader. Because both
 * drive the same two images, the later qualifying call decides what is shown.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle;

import android.view.View;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent.ActivityViewStyle;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;

import java.util.List;

public class ActivityViewStyleThree extends ActivityViewStyle {

    private List<queryRecommendArray> firstRecommendList;
    private List<queryRecommendArray> secondRecommendList;
    private View top_view;
    private ImageView left;
    private ImageView right;

    public ActivityViewStyleThree(AC ac) {
        super(ac, R.layout.zng_activity_view_three);
        super.loadImage();
    }

    @Override
    public void initView() {
        left = (ImageView) super.findViewById(R.id.zng_activity_three_left_image);
        right = (ImageView) super.findViewById(R.id.zng_activity_three_right_image);
        top_view = super.findViewById(R.id.zng_activity_three_top_view);
        widthHeightParamView = findViewById(R.id.zng_activity_view_three_width_height);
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
        hideAll();
        top_view.setVisibility(View.GONE);
        this.firstRecommendList = list;
        if (firstRecommendList == null || firstRecommendList.size() == 0) {
        } else {
            // Exactly two items are required because indexes 0 and 1 are read directly. A list of
            // one or three items ends the call after hideAll, with the top view hidden.
            if (firstRecommendList.size() == 2) {
                showAll();
                int height = AutoCalculationHeight(0.2f, 375, 230, 2);
                setViewParam(height);
                top_view.setVisibility(View.VISIBLE);
                top_view.setBackgroundResource(R.mipmap.zs_4);
                // One listener serves both images, so it has to tell left from right by the View
                // passed to onClick.
                left.setOnClickListener(listener);
                right.setOnClickListener(listener);
                mImageLoader.displayImage(firstRecommendList.get(0).getPicture(),
                        left, mDisplayImageOptions);
                mImageLoader.displayImage(firstRecommendList.get(1).getPicture(),
                        right, mDisplayImageOptions);
            }
        }
    }

    public void loadMainActivityData2(List<queryRecommendArray> list, View.OnClickListener listener) {
        hideAll();
        top_view.setVisibility(View.GONE);
        // The list goes into its own field, so firstRecommendList is kept. The two images are
        // shared, though, and a qualifying call here replaces what the first loader drew.
        this.secondRecommendList = list;
        if (secondRecommendList == null || secondRecommendList.size() == 0) {
        } else {
            if (secondRecommendList.size() == 2) {
                showAll();
                int height = AutoCalculationHeight(0.2f, 375, 230, 2);
                setViewParam(height);
                top_view.setVisibility(View.VISIBLE);
                // This different background is the only visible sign of which loader filled the
                // block.
                top_view.setBackgroundResource(R.mipmap.zs_6);
                left.setOnClickListener(listener);
                right.setOnClickListener(listener);
                mImageLoader.displayImage(secondRecommendList.get(0).getPicture(),
                        left, mDisplayImageOptions);
                mImageLoader.displayImage(secondRecommendList.get(1).getPicture(),
                        right, mDisplayImageOptions);
            }
        }
    }

    @Override
    public void setNotifView() {
        invalidate();
    }

}
