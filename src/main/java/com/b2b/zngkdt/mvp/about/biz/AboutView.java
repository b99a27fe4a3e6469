/*
 * View contract the About presenter uses to reach the version text and help row.
 */
package com.b2b.zngkdt.mvp.about.biz;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface AboutView extends BaseInteface {
    TextView getVersionName();

    LinearLayout getHelp();
}
