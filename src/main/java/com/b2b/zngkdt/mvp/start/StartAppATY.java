/*
 * Shows the launch screen: it inflates a layout holding one image and hands itself to a
 * StartAppViewPresenter as the StartAppView. The presenter fades that image in, then decides where
 * to go once both the fade and any startup requests have finished. The presenter must exist before
 * initView runs, because initView and dealLogicAfterInitView both call into it. JPush is told of
 * each resume and pause.
 */
package com.b2b.zngkdt.mvp.start;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.start.biz.StartAppView;
import com.b2b.zngkdt.mvp.start.presenter.StartAppViewPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 启动app动画界面
 */
public class StartAppATY extends BaseActivity implements StartAppView {
    // 启动app动画
    @ViewInject(R.id.start_app_layout_image)
    private ImageView start_app_layout_image;

    private StartAppViewPresenter mMainViewPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.start_app_layout,
                null);
        setContentView(view);
        context = this;
        activity = this;
        TAG = getClass().getSimpleName();
        ac = new AC(context, activity, view);
        // The presenter calls finishToBeforeLoginPager once it navigates away, which closes this
        // list, so this screen closes with it.
        Autil.addToBeforeLoginActivity(activity);// 加入登录前的activity列表
        ViewUtils.inject(this);
        isCheckUpdate = false;
    }

    @Override
    public void dealLogicBeforeInitView() {
        mMainViewPresenter = new StartAppViewPresenter(ac, this);

    }

    @Override
    public void initView() {
        mMainViewPresenter.startAnima();//开始动画
    }

    @Override
    public void dealLogicAfterInitView() {
        // addAnimaListener builds the animation itself if startAnima has not run, so the listener
        // always has an animation to attach to.
        mMainViewPresenter.addAnimaListener();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    public ImageView getAnimaImageView() {
        return start_app_layout_image;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

}
