/*
 * Base activity for fragment screens. onCreate removes the title bar, locks portrait orientation
 * and registers the activity with Autil before the platform creates it. Back presses go through
 * onKeyDown: a nonzero static curTab is reset to 0 and passed to backTaskView; otherwise exit runs
 * a two-step exit, where a first press opens a 2-second window via mHandler and a second press
 * inside it ends the process. Clicks are forwarded to onClickEvent, and onResume and onPause
 * notify MobclickAgent, with an update check on resume once ac is set.
 */
package com.b2b.zngkdt.mvp.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.framework.tools.updateapp.UpdateUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Fragment Activity 基类，
 */

public abstract class BaseFragmentATY extends FragmentActivity implements View.OnClickListener {
    protected abstract void initView();

    public Intent mIntent = null;

    @Override
    protected void onCreate(Bundle arg0) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and before subclasses set their layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
        Autil.addActivity(this);
        super.onCreate(arg0);
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * Static, so every instance of every subclass shares it; a nonzero value means a secondary tab
     * is showing and back should return to tab 0 instead of exiting.
     */
    public static int curTab = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕捉返回键
        boolean flag = false;
        // The superclass handler is never called for the back key, so back only triggers the tab
        // reset or the exit logic, and false is returned for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (curTab != 0) {
                curTab = 0;
                backTaskView();
            } else {
                exit();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * Static flag that is true only during the window after a first back press on tab 0.
     */
    private static boolean isExit = false;
    public AC ac;
    public Activity activity;
    public View view;
    public Context context;
    /**
     * Any message clears isExit, closing the exit window; exit posts the only message, with what
     * 0.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;

        }
    };

    private void exit() {
        if (!isExit) {
            isExit = true;
            PromptManager.showToast(this.context, "再按一次退出");
            // Example: a press at t=0 sets isExit, and the message at t=2000 ms clears it; a
            // second press at t=1500 ms takes the else branch and ends the process.
            mHandler.sendEmptyMessageDelayed(0, 2000);

        } else {
            // Sent before killProcess, because nothing runs after the process is killed.
            MobclickAgent.onKillProcess(this.context);// 退出的时候发送对应信息
            Process.killProcess(Process.myPid());

        }

    }

    public FragmentManager fm;

    /**
     * Empty hook called when back resets curTab; subclasses override it to show tab 0.
     */
    protected void backTaskView() {

    }

    protected void openActivity(String pAction) {
        openActivity(pAction, null);
    }

    protected void openActivity(String pAction, Bundle pBundle) {
        // Implicit intent resolved by action; startActivity throws ActivityNotFoundException if
        // nothing matches.
        Intent intent = new Intent(pAction);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * Builds a one-entry map whose key is the text of string resource paramsId; an unknown id
     * throws Resources.NotFoundException.
     */
    protected HashMap<String, String> getUmengMap(int paramsId, String paramsValue) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(this.getResources().getString(paramsId), paramsValue);
        return map;

    }

    /**
     * 接收消息推送的消息
     */
    public void receiverPushMessage() {
        // mIntent must be set by the subclass first, or this throws NullPointerException. Only a
        // non-empty "dialog" extra is shown, and both dialog callbacks do nothing.
        Bundle bundle = mIntent.getExtras();
        if (bundle != null) {
            String message = bundle.getString("dialog");

            LogUtil.log(message + "=============");

            if (!StringUtil.isNullOrEmpty(message))
                DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {

                    @Override
                    public void onClickSure() {
                    }

                    @Override
                    public void onClickCancel() {

                    }
                }, message, null, "消息内容");

        }
    }

    public void guideView() {
    }

    @Override
    public void onClick(View pView) {
        onClickEvent(pView);
    }

    public abstract void onClickEvent(View pView);

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but only after a subclass has assigned ac.
        if (ac != null)
            UpdateUtil.UpdateCheck(ac);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
