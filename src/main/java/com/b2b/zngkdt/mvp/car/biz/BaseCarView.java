package com.b2b.zngkdt.mvp.car.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;
import com.b2b.zngkdt.mvp.car.status.Car;

/**
 * 购物车类型的基类View
 */

public interface BaseCarView extends BaseInteface {

    //获取父的checkbox
    android.widget.CheckBox getCb();


    //获取总价格textView
    android.widget.TextView getTotalPriceTextView();


    //总数 产品的类型数量
    android.widget.TextView getMycarTotalNumType();


    //购物车的recycleveiew
    com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView getMyCarLV();

    //申请打单和发货方式布局
    android.widget.LinearLayout getLinearLayout();

    //货到付款按钮
    android.widget.Button getButton();

    //登门自取按钮
    android.widget.Button getGoButton();

    //购物车当前的状态
    Car getStatus();

}
