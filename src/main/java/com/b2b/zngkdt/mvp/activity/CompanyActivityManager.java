/*
 * Places the first four-image style view into the company screen's top layout and triggers its
 * company data load. The constructor attaches the view, and startActivity loads its data.
 */
package com.b2b.zngkdt.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.activity.activitystyle.ActivityStyle;

public class CompanyActivityManager extends ActivityManager {

    private View view;

    /**
     * The styles passed in must include at least one FOURIAMGE_200DP, or eight.get(0) throws
     * IndexOutOfBoundsException. The view must be set before addView runs, because addView looks
     * up the container through it.
     */
    public CompanyActivityManager(View view, AC ac, ActivityStyle... style) {
        super(ac, style);
        this.view = view;
        addView();
    }

    private void addView() {
        LinearLayout company_activity_top_layout_gv = (LinearLayout) view.findViewById(R.id.company_activity_top_layout_gv);
        company_activity_top_layout_gv.addView(eight.get(0));
    }

    /**
     * Acts on the same instance that addView attached, and returns this so calls can be chained.
     */
    public CompanyActivityManager startActivity() {
        eight.get(0).companyLoadData();
        return this;
    }
}
