package com.b2b.zngkdt.mvp.main.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.main.mainContainerView;

/**
 * Presenter for the main container; it only forwards calls to the view it was given and keeps no
 * state of its own.
 */
public class mainContainerPresenter extends BasePresenter {
    private mainContainerView imainContainerView;

    public mainContainerPresenter(AC ac, mainContainerView imainContainerView) {
        super(ac);
        this.imainContainerView = imainContainerView;
    }

    public void backTaskView() {
        imainContainerView.mBackTaskView();
    }

    @Override
    public void callBackMessage(Message msg) {

    }
}
