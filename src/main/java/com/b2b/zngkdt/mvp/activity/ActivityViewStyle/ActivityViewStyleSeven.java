/*
 * Shows three shop images, two stacked on the left and one on the right, from three separately
 * passed items. The constructor calls loadImage before any load. loadSellerActivityView binds item
 * one to the top-left image, item two to the bottom-left and item three to the right through
 * mImageLoader. It runs hideAll first and reaches showAll only when all three items are non-null.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle;

import android.view.View;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent.ActivityViewStyle;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryArray;

public class ActivityViewStyleSeven extends ActivityViewStyle {

    private ImageView left_top;
    private ImageView left_bottom;
    private ImageView right;
    private sellerShopQueryArray listImgOne;
    private sellerShopQueryArray listImgTwo;
    private sellerShopQueryArray listImgThree;
    private View top_view;

    public ActivityViewStyleSeven(AC ac) {
        super(ac, R.layout.zng_activity_view_seven);
        super.loadImage();
    }

    @Override
    public void initView() {
        left_top = (ImageView) super.findViewById(R.id.zng_activity_seven_left_top_image);
        left_bottom = (ImageView) super.findViewById(R.id.zng_activity_seven_left_bottom_image);
        right = (ImageView) super.findViewById(R.id.zng_activity_seven_right_image);
        top_view = findViewById(R.id.zng_activity_seven_top_view);
        widthHeightParamView = findViewById(R.id.zng_activity_seven_wight_height);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void setTopView(int... param) {

    }

    /**
     * The three images share one listener, so the caller must tell them apart by the View passed
     * to onClick.
     */
    public void loadSellerActivityView(sellerShopQueryArray listImgOne, sellerShopQueryArray listImgTwo, sellerShopQueryArray listImgThree,
                                       View.OnClickListener listener) {
        hideAll();
        this.listImgOne = listImgOne;
        this.listImgTwo = listImgTwo;
        this.listImgThree = listImgThree;
        // A single null item blocks all three images. The call then stops after hideAll, with the
        // nulls already stored in the fields.
        if (listImgOne == null || listImgTwo == null || listImgThree == null) {

        } else {
            showAll();
            // The height is applied right after showAll and before any picture is requested, using
            // the same call pattern as the other blocks.
            int height = AutoCalculationHeight(10f, 365, 390, 2);
            setViewParam(height);
            mImageLoader.displayImage(listImgOne.getPicture(), left_top, mDisplayImageOptions);
            mImageLoader.displayImage(listImgTwo.getPicture(), left_bottom, mDisplayImageOptions);
            mImageLoader.displayImage(listImgThree.getPicture(), right, mDisplayImageOptions);
            left_top.setOnClickListener(listener);
            left_bottom.setOnClickListener(listener);
            right.setOnClickListener(listener);
        }
    }

    @Override
    public void setNotifView() {
        invalidate();
    }

}
