/*
 * Holds a four-image block: a left image, a top-right image and two bottom-right images, plus a
 * top view. initView looks up all five references. Its only loader, companyLoadData, binds no data
 * and sets no listeners, and setNotifView forwards to invalidate.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle;

import android.view.View;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent.ActivityViewStyle;

public class ActivityViewStyleEight extends ActivityViewStyle {

    private ImageView left;
    private ImageView right_top;
    private ImageView right_bottom_left;
    private ImageView right_bottom_right;
    private View top_view;

    public ActivityViewStyleEight(AC ac) {
        super(ac, R.layout.zng_activity_view_eight);
    }

    @Override
    public void initView() {
        // Each lookup is cast to ImageView, so the layout must declare these ids as ImageView or a
        // subclass, or the cast throws ClassCastException.
        left = (ImageView) super.findViewById(R.id.zng_activity_eight_left_image);
        right_top = (ImageView) super.findViewById(R.id.zng_activity_eight_right_top_image);
        right_bottom_left = (ImageView) super.findViewById(R.id.zng_activity_eight_right_bottom_left_image);
        right_bottom_right = (ImageView) super.findViewById(R.id.zng_activity_eight_right_bottom_right_image);
        top_view = findViewById(R.id.zng_activity_eight_top_view);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void setTopView(int... param) {

    }

    /**
     * Takes no data and sets no click listeners; it only calls showAll, so what the images show
     * comes from the layout alone.
     */
    public void companyLoadData() {
        showAll();
    }

    @Override
    public void setNotifView() {
        invalidate();
    }

}
