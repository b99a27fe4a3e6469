/*
 * View contract exposing the widgets a presenter fills on this screen: five number TextViews, name
 * and level texts, a version row with its text, and the scroll view with its top and inner
 * layouts.
 */
package com.b2b.zngkdt.mvp.main.fragment.biz;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface mainFourView extends BaseInteface
{
	LinearLayout getmain_container_four_layout_scroll_inner_lin();

	TextView getDaiFaNumber();

	TextView getDaiFuNumber();

	TextView getDaiShouNumber();

	TextView getAllNumber();

	TextView getTuiHuanNumber();

	TextView getName();

	TextView getLevel();

	RelativeLayout getVersionRl();

	TextView getmain_container_four_layout_version_name();

	LinearLayout getmain_container_four_layout_top_lin();

	ScrollView getmain_container_four_layout_scroll();


}
