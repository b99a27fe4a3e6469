/*
 * Shows the About screen with the app version line and a user-guide row. The hook methods build
 * the layout and wire it up, and the screen hands its view work to AboutPresenter through the
 * AboutView getters. Clicks on the help row and the title back arrow arrive at onClickEvent, which
 * dispatches on the view id.
 */
package com.b2b.zngkdt.mvp.about;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.about.biz.AboutView;
import com.b2b.zngkdt.mvp.about.presenter.AboutPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 类说明：关于
 *
 */
public class AboutATY extends BaseActivity implements AboutView {

    private AboutPresenter mAboutPresenter;

    @ViewInject(R.id.about_layout_version_name)
    private TextView about_layout_version_name;

    /* 使用指南 */
    @ViewInject(R.id.about_layout_help)
    private LinearLayout about_layout_help;

    @Override
    public void setContentLayout() {
        // The layout is inflated with a null parent, and the same view is kept in the shared field
        // so the context holder and title tools can reach it.
        view = LayoutInflater.from(this).inflate(R.layout.about_layout, null);
        this.setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // Injection fills the @ViewInject fields from the content already set above, so it must
        // run after setContentView.
        ViewUtils.inject(this);
        TAG = this.getClass().getSimpleName();
        // Created last because the presenter reads the intent through ac.getActivity(), which
        // needs the context holder built just before.
        mAboutPresenter = new AboutPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle02("关于", getResources().getColor(R.color.title)).setTitle04(R.drawable.back);
    }

    @Override
    public void initView() {
        // The presenter writes the version text through getVersionName.
        mAboutPresenter.initData();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Both views share this activity as listener, so onClickEvent tells them apart by id.
        TitleManager.getLeft_Image().setOnClickListener(this);
        about_layout_help.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.about_layout_help:
                mAboutPresenter.goHelp();
                break;
            case R.id.title_leftImage:
                // Closes this screen through the shared page utility.
                Autil.finishPager(this);
                break;

        }
    }

    @Override
    public TextView getVersionName() {
        return about_layout_version_name;
    }

    @Override
    public LinearLayout getHelp() {
        return about_layout_help;
    }

}
