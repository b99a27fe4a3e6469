/*
 * Opens EntrustLookBigImageATY through setIntent with no extras and the UP animation type; it
 * handles no messages.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.EntrustLookBigImageATY;

public class EntrustPresenter extends BasePresenter {
    public EntrustPresenter(AC ac) {
        super(ac);
        mIntent=ac.getActivity().getIntent();
    }

    /**
     * 点击跳转看大图
     */
    public void lookBigImage() {
        setIntent(EntrustLookBigImageATY.class, null, BasePresenter.AnimaType.UP);
    }

    @Override
    public void callBackMessage(Message msg) {

    }
}
