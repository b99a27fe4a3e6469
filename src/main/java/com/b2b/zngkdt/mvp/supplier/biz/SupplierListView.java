/*
 * Screen contract for the supplier list: it exposes the list widget that the presenter fills.
 */
package com.b2b.zngkdt.mvp.supplier.biz;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface SupplierListView extends BaseInteface {
    /**
     * 数据列表
     */
    public XRecyclerView getXRecyclerView();
}
