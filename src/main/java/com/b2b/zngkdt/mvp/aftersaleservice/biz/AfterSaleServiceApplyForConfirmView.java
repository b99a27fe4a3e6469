package com.b2b.zngkdt.mvp.aftersaleservice.biz;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * Fields of the after-sale confirm form. The bank fields inside getExitProductLin are only shown,
 * and only required on submit, when the product type is "2".
 */
public interface AfterSaleServiceApplyForConfirmView extends BaseInteface {
    /**
     * 账号
     *
     * @return
     */
    EditText getAccount();

    /**
     * 账户持有人
     *
     * @return
     */
    EditText getAccountHolder();

    /**
     * 详细地址
     *
     * @return
     */
    EditText getAddress();

    /**
     * 收货区域
     *
     * @return
     */
    EditText getArea();

    /**
     * 开户行
     *
     * @return
     */
    EditText getBank();

    /**
     * 联系人姓名
     *
     * @return
     */
    EditText getConsigneeName();

    /**
     * 联系方式
     *
     * @return
     */
    EditText getConsigneePhone();

    /**
     * 支行名称
     *
     * @return
     */
    EditText getSubBank();

    /**
     * 退货账号填写
     *
     * @return
     */
    LinearLayout getExitProductLin();


}
