/*
 * Handles JPush broadcasts. A registration-ID broadcast has its ID saved by the presenter, and an
 * opened-notification broadcast starts the presenter's URL lookup. Any other action is ignored.
 */
package com.b2b.zngkdt.framework.tools.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.push.biz.PushView;
import com.b2b.zngkdt.framework.tools.push.presenter.PushPresenter;

/**
 * @category 推送消息接收
 **/
public class PushBroatCaseReceiver extends BroadcastReceiver implements PushView {
    private AC ac;
    private PushPresenter mPushPresenter;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both objects are built on the first broadcast and reused while this receiver instance
        // lives. The AC gets only the Context, with no activity or view.
        if (ac == null) ac = new AC(context, null, null);
        if (mPushPresenter == null) mPushPresenter = new PushPresenter(ac, this);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//绑定ID
            mPushPresenter.actionid(intent);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//点击消息
            mPushPresenter.actionopen(intent);
        }
    }
}
