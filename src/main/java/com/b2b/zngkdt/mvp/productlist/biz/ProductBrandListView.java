/*
 * View contract for a brand goods list: it gives the presenter the filter text views, the recycler
 * list, and three single headers, the third with its icon.
 */
package com.b2b.zngkdt.mvp.productlist.biz;

import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

import java.util.List;

/**
 * 品牌商品列表
 */
public interface ProductBrandListView extends BaseInteface {
    List<TextView> getListTextView();//筛选

    XRecyclerView getListView();//列表数据

    TextView getTextViewOne();

    TextView getTextViewTwo();

    TextView getTextViewThree();

    ImageView getImageViewThree();
}
