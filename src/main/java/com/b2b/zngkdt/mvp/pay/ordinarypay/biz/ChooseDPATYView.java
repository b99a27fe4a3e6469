/*
 * View contract that gives a presenter the screen's SideBar and ListView widgets through getters.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.biz;

import android.widget.ListView;

import com.b2b.zngkdt.framework.tools.weight.sidebar.SideBar;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface ChooseDPATYView extends BaseInteface {
    SideBar getSB();

    ListView getLV();
}
