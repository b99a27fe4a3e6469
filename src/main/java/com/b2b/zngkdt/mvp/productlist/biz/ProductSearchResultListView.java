/*
 * View contract for search results that gives the presenter only the recycler list; the search
 * activity implements it.
 */
package com.b2b.zngkdt.mvp.productlist.biz;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * 商品搜索结果列表
 */
public interface ProductSearchResultListView extends BaseInteface {
    XRecyclerView getXRecyclerView();//列表数据

}
