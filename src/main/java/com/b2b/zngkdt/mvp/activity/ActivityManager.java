/*
 * Builds and holds one view object for each requested layout style, grouped into a separate list
 * per style. The constructor turns each style argument into a new instance. getView then fetches
 * one instance by style and by its index among instances of that style. hideAll calls
 * DynamicHideAll on every held instance. Subclasses reach the lists directly to place and fill the
 * instances.
 */
package com.b2b.zngkdt.mvp.activity;

import android.view.View;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleEight;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleFive;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleFour;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleOne;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleSeven;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleThree;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleTwo;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleZero;
import com.b2b.zngkdt.mvp.activity.activitystyle.ActivityStyle;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    /**
     * Each list holds only the instances made for one style, in argument order. No list exists for
     * a "six" style.
     */
    protected List<ActivityViewStyleZero> zero = new ArrayList<>();
    protected List<ActivityViewStyleOne> one = new ArrayList<>();
    protected List<ActivityViewStyleTwo> two = new ArrayList<>();
    protected List<ActivityViewStyleThree> three = new ArrayList<>();
    protected List<ActivityViewStyleFour> four = new ArrayList<>();
    protected List<ActivityViewStyleFive> five = new ArrayList<>();
    protected List<ActivityViewStyleSeven> seven = new ArrayList<>();
    protected List<ActivityViewStyleEight> eight = new ArrayList<>();
    protected AC ac;

    /**
     * Duplicate styles each create a separate instance. For example, (IMAGEBANNER, GRADVIEW,
     * IMAGEBANNER) leaves two entries in one and one entry in zero. A style matching none of the
     * branches creates nothing.
     */
    public ActivityManager(AC ac, ActivityStyle... style) {
        this.ac = ac;
        for (int i = 0; i < style.length; i++) {
            if (style[i] == ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER) {
                one.add(new ActivityViewStyleOne(ac));
            } else if (style[i] == ActivityStyle.ACTIVITY_STYLE_GRADVIEW) {
                zero.add(new ActivityViewStyleZero(ac));
            } else if (style[i] == ActivityStyle.ACTIVITY_STYLE_RIMERPRODUCT) {
                two.add(new ActivityViewStyleTwo(ac));
            } else if (style[i] == ActivityStyle.ACTIVITY_STYLE_TWOIAMGE_LEFT_RIGHT) {
                three.add(new ActivityViewStyleThree(ac));
            } else if (style[i] == ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER_LRFT_RIGHT_5DP) {
                four.add(new ActivityViewStyleFour(ac));
            } else if (style[i] == ActivityStyle.ACTIVITY_STYLE_THREEIAMGE_LEFT_CENTER_RIGHT) {
                five.add(new ActivityViewStyleFive(ac));
            } else if (style[i] == ActivityStyle.ACTIVITY_STYLE_THREEIAMGE_LEFTTWO_RIGHTONE) {
                seven.add(new ActivityViewStyleSeven(ac));
            } else if (style[i] == ActivityStyle.ACTIVITY_STYLE_FOURIAMGE_200DP) {
                eight.add(new ActivityViewStyleEight(ac));
            }
        }
    }

    /**
     * The position indexes within the chosen style's list, not the constructor argument order. In
     * the example above, getView(IMAGEBANNER, 1) returns the second banner. A position past that
     * list's size throws IndexOutOfBoundsException, and an unmatched style returns null.
     */
    public View getView(ActivityStyle style, int position) {
        View mView = style == ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER ? one.get(position) : style == ActivityStyle.ACTIVITY_STYLE_GRADVIEW ? zero.get(position) : style == ActivityStyle.ACTIVITY_STYLE_RIMERPRODUCT ? two.get(position) : style == ActivityStyle.ACTIVITY_STYLE_TWOIAMGE_LEFT_RIGHT ? three.get(position) : style == ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER_LRFT_RIGHT_5DP ? four.get(position) : style == ActivityStyle.ACTIVITY_STYLE_THREEIAMGE_LEFT_CENTER_RIGHT ? five.get(position) : style == ActivityStyle.ACTIVITY_STYLE_THREEIAMGE_LEFTTWO_RIGHTONE ? seven.get(position) : style == ActivityStyle.ACTIVITY_STYLE_FOURIAMGE_200DP ? eight.get(position) :
                null;
        return mView;
    }

    /**
     * Goes over all eight lists, including empty ones, so every created instance has
     * DynamicHideAll called on it.
     */
    protected void hideAll() {
        for (int i = 0; i < zero.size(); i++) {
            zero.get(i).DynamicHideAll();
        }
        for (int i = 0; i < one.size(); i++) {
            one.get(i).DynamicHideAll();
        }
        for (int i = 0; i < two.size(); i++) {
            two.get(i).DynamicHideAll();
        }
        for (int i = 0; i < three.size(); i++) {
            three.get(i).DynamicHideAll();
        }
        for (int i = 0; i < four.size(); i++) {
            four.get(i).DynamicHideAll();
        }
        for (int i = 0; i < five.size(); i++) {
            five.get(i).DynamicHideAll();
        }
        for (int i = 0; i < seven.size(); i++) {
            seven.get(i).DynamicHideAll();
        }
        for (int i = 0; i < eight.size(); i++) {
            eight.get(i).DynamicHideAll();
        }
    }
}
