/*
 * Acts on JPush intents passed in by the receiver. A registration ID is stored in preferences
 * under PUSHNAME_MARK. A notification click starts an asynchronous URL query for this app's
 * package name, whose result returns through mHandler into callBackMessage. On a 200 code the URL
 * goes in a bundle to open PushWebView.
 */
package com.b2b.zngkdt.framework.tools.push.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.push.biz.PushView;
import com.b2b.zngkdt.framework.tools.push.model.queryUrlJson;
import com.b2b.zngkdt.framework.tools.push.view.PushWebView;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.Base.BasePresenter;

/**
 * @category 推送主体程序
 **/
public class PushPresenter extends BasePresenter {
    private PushView mPushView;

    public PushPresenter(AC ac, PushView mPushView) {
        super(ac);
        this.mPushView = mPushView;
    }

    /**
     * 绑定ID
     **/
    public void actionid(Intent intent) {
        Bundle bundle = intent.getExtras();
        String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        ToolsPreferencesImpl.getInstanse(ac).setPreferences(ToolsPreferencesImpl.PUSHNAME_MARK, regId);
    }

    /**
     * 点击消息
     **/
    public void actionopen(Intent intent) {
        this.mIntent = intent;
        resetIntent();
        // constact.mAppInfo must already be set, or this throws a NullPointerException.
        managerEngine.queryUrl(constact.mAppInfo.getPackname(), mHandler);
    }

    @Override
    public void callBackMessage(Message msg) {
        // A null obj is shown as a network error. A non-200 code shows nothing and opens no page.
        if (msg.obj == null) {
            showMessage("网络异常");
        } else {   //得到服务器url
            queryUrlJson m = (queryUrlJson) msg.obj;
            if (m.getCode().equals(constact.code.is200)) {
                Bundle bundle = new Bundle();
                // The "url" key must match the one PushWebView reads in setContentLayout.
                bundle.putString("url", m.getData().getObject().getUrl());
                setIntent(PushWebView.class, bundle);
            }
        }
    }
}
