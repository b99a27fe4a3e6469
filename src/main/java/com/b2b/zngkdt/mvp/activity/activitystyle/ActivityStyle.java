/*
 * Enumerates the eight layout styles an activity area can use; the constants carry no fields or
 * methods, so any behaviour tied to a style lives in code that compares against them.
 */
package com.b2b.zngkdt.mvp.activity.activitystyle;

/**
 * 活动区域的样式
 */
public enum ActivityStyle {
    ACTIVITY_STYLE_GRADVIEW,

    ACTIVITY_STYLE_IMAGEBANNER,

    /**
     * 在图片左右分别有5dp的margin
     */
    ACTIVITY_STYLE_IMAGEBANNER_LRFT_RIGHT_5DP,

    ACTIVITY_STYLE_RIMERPRODUCT,

    ACTIVITY_STYLE_TWOIAMGE_LEFT_RIGHT,

    ACTIVITY_STYLE_THREEIAMGE_LEFT_CENTER_RIGHT,

    ACTIVITY_STYLE_FOURIAMGE_200DP,

    ACTIVITY_STYLE_THREEIAMGE_LEFTTWO_RIGHTONE
}
