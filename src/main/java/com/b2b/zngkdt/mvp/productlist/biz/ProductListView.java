/*
 * View contract for a category goods list: besides the filter text views, four single headers, the
 * third header's icon and the recycler list, it hands the presenter the filter drawer, the
 * drawer's content frame and a fragment manager.
 */
package com.b2b.zngkdt.mvp.productlist.biz;

import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

import java.util.List;

/**
 * 分类商品列表
 */
public interface ProductListView extends BaseInteface {
    DrawerLayout getDrawer();//筛选主容器

    FrameLayout getDrawerContent();//筛选内容

    List<TextView> getListTextView();//筛选

    XRecyclerView getListView();//列表数据

    TextView getTextViewFour();

    TextView getTextViewOne();

    TextView getTextViewTwo();

    TextView getTextViewThree();

    ImageView getImageViewThree();

    FragmentManager getFM();
}
