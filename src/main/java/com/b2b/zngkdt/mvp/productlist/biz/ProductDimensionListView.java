/*
 * View contract that gives the presenter only the recycler list to fill.
 */
package com.b2b.zngkdt.mvp.productlist.biz;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * 分类商品列表
 */
public interface ProductDimensionListView extends BaseInteface {
    XRecyclerView getXRecyclerView();//列表数据

}
