/*
 * Routes a screen offering both register and login to RegistATY or LoginATY, tagging each launch
 * with status middle2loginOrRegister so that LoginPresenter, on leaving, closes its own page
 * instead of exiting the app.
 */
package com.b2b.zngkdt.mvp.login.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.login.LoginATY;
import com.b2b.zngkdt.mvp.login.RegistATY;
import com.b2b.zngkdt.mvp.login.biz.RegistAndLoginView;

public class RegistAndLoginPresenter extends BasePresenter
{
    private RegistAndLoginView mRegistAndLoginView;
    public RegistAndLoginPresenter(AC ac, RegistAndLoginView mRegistAndLoginView)
    {
        super(ac,false);
        this.mRegistAndLoginView = mRegistAndLoginView;
        mIntent = ac.getActivity().getIntent();


    }

    public void goRegist()
    {
        Bundle bundle =new Bundle();
        bundle.putString("status","middle2loginOrRegister");
        setIntent(RegistATY.class,bundle,AnimaType.UP);
    }
    public void goLogin()
    {
        Bundle bundle =new Bundle();
        bundle.putString("status","middle2loginOrRegister");
        setIntent(LoginATY.class,bundle,AnimaType.UP);
    }
    /**
     * This presenter sends no requests, so there are no replies to handle here.
     */
    @Override
    public void callBackMessage(Message msg)
    {

    }
}
