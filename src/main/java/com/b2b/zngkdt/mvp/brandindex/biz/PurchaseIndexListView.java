/*
 * Hands the presenter the brand ListView and the letter SideBar that it fills.
 */
package com.b2b.zngkdt.mvp.brandindex.biz;

import android.widget.ListView;

import com.b2b.zngkdt.framework.tools.weight.sidebar.SideBar;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface PurchaseIndexListView extends BaseInteface
{

    ListView getLV();

    SideBar getSB();

}
