/*
 * Gives fragments a fixed set-up order and routes clicks into one method. onActivityCreated runs
 * dealLogicBeforeInitView, initView and dealLogicAfterInitView, in that order, after the host
 * activity is created, and onClick forwards any view click to onClickEvent, so a subclass can pass
 * this as the listener of its views.
 */
package com.b2b.zngkdt.mvp.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.b2b.zngkdt.framework.tools.model.AC;

/**
 * Fragment 基类，
 * <p>
 * 子类在 onCreateView 中生成 view 和 ac；onActivityCreated 中依次调用 dealLogicBeforeInitView、
 * initView、dealLogicAfterInitView，都在 onResume 之前。
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * This class assigns none of these public fields; the subclass fills them.
     */
    public View view;
    public AC ac;
    public Activity activity;
    public Context context;
    public String TAG;
    public FragmentManager fm;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
    }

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

}
