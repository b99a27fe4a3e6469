/*
 * Drives the login screen. On construction it reads the launching intent's status extra and
 * requests a vcode bitmap. login() gathers three trimmed inputs and sends loginTwo with the device
 * IMEI, and the replies come back through mHandler into callBackMessage. On success it stores the
 * login globally and in preferences, then opens mainContainer; on failure it shows the server
 * message and refreshes the bitmap. statusToFinishPager decides how leaving the screen behaves.
 */
package com.b2b.zngkdt.mvp.login.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.VersionUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.http.HttpClientUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.login.RegistATY;
import com.b2b.zngkdt.mvp.login.RetrievePswATY;
import com.b2b.zngkdt.mvp.login.biz.LoginView;
import com.b2b.zngkdt.mvp.login.model.loginJson;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class LoginPresenter extends BasePresenter
{
    private LoginView mLoginView;
    /**
     * This is the default when the intent has no extras; a bundle without a status key sets it to
     * null, and statusToFinishPager then takes the exit branch.
     */
    private String status = "main2login";
    private Bundle bundle;
    private loginJson mloginJson ;

    public LoginPresenter(AC ac, LoginView mLoginView)
    {
        super(ac,false);
        this.mLoginView = mLoginView;
        mIntent = ac.getActivity().getIntent();
        initStatus();
        // Requested at once so the image can appear before the user types; the reply arrives later
        // as MessageWhat.vcode.
        getVodeBitMap();
    }

    private void initStatus()
    {
        bundle = mIntent.getExtras();
        if (bundle != null) {
            status = bundle.getString("status");
        }
    }

    //状态跳转finish
    public void statusToFinishPager()
    {
        // Only the status set by RegistAndLoginPresenter closes this page with a downward
        // animation; main2login or a null status hides the keyboard and exits the app.
        if ("middle2loginOrRegister".equals(status)) {
            Autil.finishPager(ac.getActivity(), AnimaType.DOWN);
        }else{
            InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
            exitApp();
        }
    }

    public void  login()
    {
        String name = mLoginView.getMobi().getText().toString().trim();
        String password = mLoginView.getPass().getText().toString().trim();
        String yanzhengma = mLoginView.getVode().getText().toString().trim();
        initLogin(name,password,yanzhengma);
    }
    private void  initLogin(String name,String password,String yanzhengma)
    {
        showDialog("登陆中...");
        // The same IMEI is passed to vcode, so both requests carry one device identifier.
        managerEngine.loginTwo(name,password,yanzhengma, VersionUtil.getIMEI(ac),mHandler);
    }
    //刷新验证码
    public void getVodeBitMap()
    {
            managerEngine.vcode(VersionUtil.getIMEI(ac),mHandler);
    }


    //调转注册界面
    public void goRegister()
    {
        setIntent(RegistATY.class,null,AnimaType.UP);
        // Unlike getRetrevePsw, this closes the login page after starting registration.
        Autil.finishPager(ac.getActivity(), null);
    }

    //跳转忘记密码
    public void getRetrevePsw()
    {
        setIntent(RetrievePswATY.class,null,AnimaType.UP);
    }


    @Override
    public void removeCallbacksAndMessages()
    {
        super.removeCallbacksAndMessages();
    }

    @Override
    public void callBackMessage(Message msg)
    {
        switch (msg.what) {
            case MessageWhat.loginTwo:   // 登陆
                // A null obj is taken as a network failure.
                if (msg.obj == null) showMessage("网络异常");
                else {
                    mloginJson = (loginJson)msg.obj;
                    // Only a code equal to constact.code.is200 counts as success; any other code
                    // falls through to the failure branch.
                    if (constact.code.is200.equals(mloginJson.getCode()))        // 登陆成功
                    {
                        constact.mloginJson=mloginJson ;
                        HttpClientUtil.StartHeader();
                        // 存放登陆的名字
                        ToolsPreferencesImpl.getInstanse(ac).setPreferences("LOGINAME_MAR_SIGN", mloginJson.getData().getHeaderPhone());
                        // 存放登陆信息
                        ToolsPreferencesImpl.getInstanse(ac).setPreferences("LOGIN_2.0_MAR_SIGN", Analyze.analyzeToJson(mloginJson));
                        setIntent(mainContainer.class, null);
                        Autil.finishToBeforeLoginPager();
                    }else
                        {
                        showMessage(mloginJson.getMessage());
                        // After each failed attempt a new image is fetched, so the user gets a
                        // fresh one to enter.
                        getVodeBitMap();
                        }
                }
                break;
            case MessageWhat.vcode:// 验证码图片
                // A null bitmap keeps whatever image was shown before.
                if (msg.obj == null) {
                    showMessage("验证码获取失败");
                }
                 else {
                     mLoginView.getBitMapVode().setImageBitmap((Bitmap)msg.obj);
                }
                break;

        }
    }
}
