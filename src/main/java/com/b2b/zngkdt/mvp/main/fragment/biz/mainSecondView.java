/*
 * View contract exposing a container layout and two ListViews, a left and a right one, to the
 * presenter of this screen.
 */
package com.b2b.zngkdt.mvp.main.fragment.biz;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface mainSecondView extends BaseInteface
{
	LinearLayout getmain_container_second_layout_lin();

	ListView getmain_container_second_layout_lv();

	ListView getmain_container_second_layout_right_lv();

}
