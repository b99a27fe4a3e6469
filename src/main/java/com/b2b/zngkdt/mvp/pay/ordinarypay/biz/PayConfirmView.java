/*
 * View contract that gives a presenter a ReGridView, a call to show picture selection, and the
 * current list of picture strings.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.biz;

import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

import java.util.List;

public interface PayConfirmView extends BaseInteface {
    ReGridView getGridView();
    void showSelectPic();
    List<String> getListStringPic();
}
