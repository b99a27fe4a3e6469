/*
 * Exposes the single XRecyclerView on which after-sale progress records are shown.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.biz;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface AfterSaleServicePlanProgressView extends BaseInteface {
    /**
     * 数据
     * @return
     */
    XRecyclerView getReListView();
}
