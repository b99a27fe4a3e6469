/*
 * Shows a payment confirmation page titled 付款确认, with one tappable text that asks EntrustPresenter
 * to show a large image. The title arrow and the hardware back key both close the page with the
 * DOWN animation type, so both exits behave the same. The class implements no view interface, so
 * the presenter gets no getters to call back into.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.EntrustPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * * 模块 ： 委托书
 */

public class EntrustATY extends BaseActivity {

    private EntrustPresenter mEntrustPresenter;

    @ViewInject(R.id.pay_entrust_layout_click)
    private TextView pay_entrust_layout_click;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.pay_entrust_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        TAG = this.getClass().getSimpleName();
        // The presenter receives only ac; no reference to this activity is passed to it as a view.
        mEntrustPresenter = new EntrustPresenter(ac);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("付款确认", this.getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        pay_entrust_layout_click.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                // Uses the DOWN animation type, matching the back-key handling below.
                Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
                break;
            case R.id.pay_entrust_layout_click:
                mEntrustPresenter.lookBigImage();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here so that it also closes with the DOWN animation. Returning
        // false means super.onKeyDown never runs for back; every other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
