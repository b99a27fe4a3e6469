/*
 * Reads the status extra of its launching intent and, through statusToFinishPager, either just
 * closes the page or closes it and opens RegistAndLoginATY; it sends no requests.
 */
package com.b2b.zngkdt.mvp.login.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.login.RegistAndLoginATY;

public class RegistCompletePresenter extends BasePresenter
{

    private String status  ="main2login";
    private Bundle bundle ;
    public RegistCompletePresenter(AC ac)
    {
        super(ac);
        mIntent=ac.getActivity().getIntent();

        initStatus();
    }


    private void initStatus()
    {
        bundle  = mIntent.getExtras() ;
        if(bundle!=null)
        {
            status=bundle.getString("status");

        }
    }
    //状态跳转
    public void statusToFinishPager()
    {
        // The middle2loginOrRegister status closes the page with an upward animation; any status
        // other than the two handled values does nothing here, leaving the page open.
        if(status.equals("middle2loginOrRegister")){
            Autil.finishPager(ac.getActivity(), AnimaType.UP);
        }else if(status.equals("main2login")){
            Autil.finishPager(ac.getActivity());
            resetIntent();
            setIntent(RegistAndLoginATY.class,null,AnimaType.DOWN);
        }

    }
    @Override
    public void callBackMessage(Message msg)
    {

    }
}
