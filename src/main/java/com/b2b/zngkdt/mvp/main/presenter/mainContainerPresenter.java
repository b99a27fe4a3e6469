package com.b2b.zngkdt.mvp.main.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.main.mainContainerView;

/**
 * Presenter for the main container; it forwards calls to the view it was given, binds the push id
 * for the logged-in user, and keeps no state of its own.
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

    /**
     * Binds the push registration id that PushBroatCaseReceiver stored to the logged-in user.
     */
    public void bindPush() {
        String regId = ToolsPreferencesImpl.getInstanse(ac).getPreferences(ToolsPreferencesImpl.PUSHNAME_MARK, "");
        if (!StringUtil.isNullOrEmpty(regId))
            managerEngine.bind(constact.mloginJson.getData().getUserID(), regId, regId, "android", mHandler);
    }

    @Override
    public void callBackMessage(Message msg) {

    }
}
