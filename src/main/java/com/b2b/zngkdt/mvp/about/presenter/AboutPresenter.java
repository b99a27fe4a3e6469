/*
 * Drives the About screen through AboutView. It writes the version label and opens the help page
 * in a web view.
 */
package com.b2b.zngkdt.mvp.about.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.tools.VersionUtil;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.push.view.PushWebView;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.about.biz.AboutView;

public class AboutPresenter extends BasePresenter {

    private AboutView mAboutView;

    @Override
    public void callBackMessage(Message msg) {

    }

    /**
     * Keeps the launching activity's intent, so the activity in ac must already exist.
     */
    public AboutPresenter(AC ac, AboutView mAboutView) {
        this.ac = ac;
        this.mAboutView = mAboutView;
        this.mIntent = ac.getActivity().getIntent();
    }

    public void initData() {
        // With a version name of "1.2", the label reads "For Android V1.2".
        mAboutView.getVersionName().setText("For Android V" + VersionUtil.getVersionName(ac.getContext()));
    }

    public void goHelp() {
        Bundle bundle = new Bundle();
        // The help address comes from the API table under the key "helpuil", and the title is
        // passed under "isOpen".
        bundle.putString("url", ApiFactory.getAPI("helpuil"));
        bundle.putString("isOpen", "使用指南");
        // setIntent is inherited from BasePresenter and is given the target page class and the
        // bundle.
        setIntent(PushWebView.class, bundle);
    }

}
