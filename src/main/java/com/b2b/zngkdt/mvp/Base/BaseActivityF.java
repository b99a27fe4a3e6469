package com.b2b.zngkdt.mvp.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.updateapp.UpdateUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * FragmentActivity 基类，
 * <p>
 * onCreate 中依次调用 setContentLayout、dealLogicBeforeInitView、initView、dealLogicAfterInitView；
 * 返回键保持系统默认处理，交给 onBackPressed。
 */

public abstract class BaseActivityF extends FragmentActivity implements View.OnClickListener {

    public View view;
    public AC ac;
    public Activity activity;
    public Context context;
    public String TAG;
    public Intent mIntent = null;
    /**
     * 是否在 onResume 时检查更新
     */
    public boolean isCheckUpdate = true;

    public FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view exists, so this runs ahead of
        // super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
        Autil.addActivity(this);
        super.onCreate(savedInstanceState);
        setContentLayout();
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
    }

    /**
     * 设置布局
     */
    public abstract void setContentLayout();

    /**
     * 在initView方法前处理逻辑
     */
    public abstract void dealLogicBeforeInitView();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 在initView方法后处理逻辑
     */
    public abstract void dealLogicAfterInitView();

    /**
     * 点击事件处理
     *
     * @param pView 点击的view
     */
    public abstract void onClickEvent(View pView);

    @Override
    public void onClick(View pView) {
        onClickEvent(pView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update check needs ac, which the subclass assigns in setContentLayout.
        if (isCheckUpdate && ac != null)
            UpdateUtil.UpdateCheck(ac);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
