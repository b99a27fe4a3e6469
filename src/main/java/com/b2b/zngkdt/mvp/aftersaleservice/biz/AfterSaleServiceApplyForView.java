/*
 * Declares the widgets and data an after-sale application screen exposes: the exchange, return and
 * repair choices, product name, price and maximum quantity, inputs for quantity and problem text,
 * picture picking through a grid plus the list of picked picture strings, and a list for choosing
 * several products. Apart from getters, showSelectPic is the one action, asking the screen to open
 * picture selection.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.biz;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.framework.tools.weight.listview.ReListView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

import java.util.List;

/**
 * Getters hand out the widgets themselves, not their values, so callers read text and change state
 * through them directly.
 */
public interface AfterSaleServiceApplyForView extends BaseInteface {

    /**
     * 申请售后
     *
     * @return
     */
    TextView getApplyForConfirm();

    /**
     * 在线换货
     *
     * @return
     */
    TextView getExangeProduct();

    /**
     * 退货
     *
     * @return
     */
    TextView getExitProduct();

    /**
     * 选择图片容器
     *
     * @return
     */
    ImageView getImageView();


    /**
     * 选取了图片的集合
     *
     * @return
     */
    List<String> getListStringPic();

    /**
     * 顶部的TextView
     *
     * @return
     */
    List<TextView> getListTextView();

    /**
     * 选择图片的Gridview
     *
     * @return
     */
    ReGridView getGridView();

    /**
     * listView容器
     *
     * @return
     */
    LinearLayout getListViewLin();

    /**
     * 获取商品最多售后数量
     *
     * @return
     */
    TextView getMaxpRroductNum();

    /**
     * 问题说明
     *
     * @return
     */
    EditText getAfterProblem();

    /**
     * 商品价格
     *
     * @return
     */
    TextView getProductPrice();

    /**
     * 商品名称
     *
     * @return
     */
    TextView getProductName();

    /**
     * 当在线维修时，需要选择多个产品时需求
     *
     * @return
     */
    ReListView getReListView();

    /**
     * 维修
     *
     * @return
     */
    TextView getRepair();

    /**
     * 选择售后数量
     *
     * @return
     */
    EditText getNum();

    /**
     * 跳转到选择图片界面
     */
    void showSelectPic();


}
