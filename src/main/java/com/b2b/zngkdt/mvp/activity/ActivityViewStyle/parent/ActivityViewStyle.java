/*
 * Abstract LinearLayout that each activity-area style extends. The constructor inflates the given
 * layout resource into this view, lets the subclass find its children in initView and wire them in
 * dealLogicAfterInitView, then hides the whole block; a subclass calls showAll once it has
 * content. loadImage must be called before mImageLoader or mDisplayImageOptions are used.
 * setViewParam only acts after a subclass has assigned widthHeightParamView.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DensityUtil;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class ActivityViewStyle extends LinearLayout {
    protected AC ac;
    protected int activityResView;
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mDisplayImageOptions;
    protected View top_view;
    protected View widthHeightParamView;

    /**
     * activityResView Layout
     */
    public ActivityViewStyle(AC ac, int activityResView) {
        super(ac.getContext());
        this.ac = ac;
        this.activityResView = activityResView;
        // These run inside the superclass constructor, so subclass field initializers have not run
        // yet; a subclass field set here that also has an initializer is overwritten right after.
        initUI();
        hideAll();
    }

    protected void loadImage() {
        mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
    }


    /**
     * 初始化控件
     */
    private void initUI() {
        LayoutInflater.from(ac.getContext()).inflate(activityResView, this, true);
        initView();
        dealLogicAfterInitView();
    }

    protected void hideAll() {
        setVisibility(GONE);
    }

    protected void showAll() {
        setVisibility(VISIBLE);
    }

    /**
     * Public so code outside the hierarchy can hide the block, since hideAll itself is protected.
     */
    public void DynamicHideAll() {
        hideAll();
    }

    /**
     * 控制View高度的代码
     */
    protected void setViewParam(int height) {
        if (widthHeightParamView != null) {
            // LayoutParams here resolves to LinearLayout.LayoutParams; the height is taken as
            // pixels.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            widthHeightParamView.setLayoutParams(layoutParams);
        }
    }

    /**
     * ( 屏幕宽度 - Margin左右放的距离和)/Margin放的个数/（图片实际宽/图片实际高）
     *
     * @param otherDP   ( 屏幕宽度 - Margin左右放的距离和) 单位dp
     */
    protected int AutoCalculationHeight(float otherDP, float width, float height, int numin1dp) {
        // Example: width 150 and height 80 give rat 1.875; if 30 is subtracted from a width of
        // 1080, newWidth is 1050, split 4 ways is 262.5, divided by 1.875 gives 140 after
        // truncation.
        float rat = width / height;
        float newWidth = constact.mAppInfo.getWidth() - DensityUtil.dip2px(ac.getContext(), otherDP);
        return (int) (newWidth / numin1dp / rat);
    }

    public abstract void initView();

    public abstract void dealLogicAfterInitView();

    /**
     * 设置view
     */
    public abstract void setTopView(int... values);

    /**
     * 设置view
     */
    public abstract void setNotifView();
}
