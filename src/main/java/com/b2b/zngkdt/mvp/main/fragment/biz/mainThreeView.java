/*
 * View contract exposing one parent LinearLayout to a presenter.
 */
package com.b2b.zngkdt.mvp.main.fragment.biz;

import android.widget.LinearLayout;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface mainThreeView extends BaseInteface
{
	LinearLayout getmain_container_three_layout_parent();

}
