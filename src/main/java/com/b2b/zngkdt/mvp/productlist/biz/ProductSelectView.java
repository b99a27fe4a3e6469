/*
 * View contract for product filtering that exposes only the list view.
 */
package com.b2b.zngkdt.mvp.productlist.biz;

import android.widget.ListView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * 商品筛选
 */
public interface ProductSelectView extends BaseInteface {
    public ListView getListView();

}
