/*
 * Opens the after-sale application screen for one product. goApplyFor packs the product under
 * "data" and the isAllowReturn string under "isAllowReturn" into a Bundle and starts
 * AfterSaleServiceApplyForATY through setIntent.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.AfterSaleServiceApplyForATY;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.biz.InnerAfterSaleServiceAdapterView;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListProducts;

public class InnerAfterSaleServiceAdapterPresenter extends BasePresenter {

    private InnerAfterSaleServiceAdapterView mInnerAfterSaleServiceAdapterView;

    public InnerAfterSaleServiceAdapterPresenter(AC ac, InnerAfterSaleServiceAdapterView mInnerAfterSaleServiceAdapterView) {
        super(ac);
        this.mInnerAfterSaleServiceAdapterView = mInnerAfterSaleServiceAdapterView;
        mIntent = ac.getActivity().getIntent();


    }

    public void goApplyFor(afterqueryOrderListProducts mafterqueryOrderListProducts,String isAllowReturn) {
            Bundle bundle =new Bundle();
            // The application screen must read these two keys to get the product and the return
            // flag.
            bundle.putSerializable("data",mafterqueryOrderListProducts);
            bundle.putSerializable("isAllowReturn",isAllowReturn);
            setIntent(AfterSaleServiceApplyForATY.class,bundle);
    }


    /**
     * This presenter sends no requests, so there is no reply to handle.
     */
    @Override
    public void callBackMessage(Message msg) {
    }
}
