/*
 * Checks the three password fields and, when they pass, sends a modify-password request through
 * managerEngine with mHandler. The reply arrives in callBackMessage, which shows the server's
 * message and acts on the response code. checkData and updatePass share pass1 to pass3 and
 * messageBuffer, so checkData must run first in the same call, as updatePass does.
 */
package com.b2b.zngkdt.mvp.resetpsw.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.resetpsw.biz.IUserResetPswView;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class UserResetPswPresenter extends BasePresenter {
    private IUserResetPswView mIUserResetPswView;

    private String pass1, pass2, pass3;

    private StringBuffer messageBuffer;

    public UserResetPswPresenter(AC ac, IUserResetPswView mIUserResetPswView) {
        super(ac, false);
        this.mIUserResetPswView = mIUserResetPswView;
        mIntent = ac.getActivity().getIntent();
    }

    /**
     * Returns true only when all three fields are filled, both new entries are 6 to 20 characters
     * and the two are equal. Otherwise it returns false, and messageBuffer holds the first failed
     * check in order. Example: old "abc", new and repeat "12345": the emptiness checks pass, and
     * "12345" has length 5, so the 6-to-20 message is set. The old password's length is never
     * checked.
     */
    public boolean checkData() {
        boolean is = false;
        messageBuffer = new StringBuffer();
        pass1 = mIUserResetPswView.getOldPassword().getText().toString();
        pass2 = mIUserResetPswView.getNewPassword().getText().toString();
        pass3 = mIUserResetPswView.getAgainNewPassword().getText().toString();

        // Only logs the result of isPasswordVerify on the old password; it does not affect the
        // outcome.
        LogUtil.log(VerifyCheck.isPasswordVerify(pass1) + "     ");
        if (StringUtil.isNullOrEmpty(pass1)) {
            messageBuffer.append("原密码为空!");
        } else if (StringUtil.isNullOrEmpty(pass2)) {
            messageBuffer.append("新密码为空!");
        } else if (StringUtil.isNullOrEmpty(pass3)) {
            messageBuffer.append("请再次输入密码!");
        } else if (pass2.length() < 6 || pass2.length() > 20) {
            messageBuffer.append("请输入6到20位密码!");
        } else if (pass3.length() < 6 || pass3.length() > 20) {
            messageBuffer.append("请输入6到20位密码!");
        } else {
            // Equality is compared only after both lengths pass. For example, "123456" and
            // "1234567" reach this line and fail here.
            if (!pass2.equals(pass3)) {
                messageBuffer.append("两次密码输入不一致!");
            } else {
                is = true;
            }
        }
        return is;
    }

    public void updatePass() {
        boolean flag = checkData();
        if (flag) {
            showDialog("修改中...");
            // The phone comes from the stored login data, so constact.mloginJson must be set. The
            // reply comes back tagged MessageWhat.modifyPassword.
            managerEngine.modifyPassword(constact.mloginJson.getData().getHeaderPhone(), pass1, pass2, pass3, mHandler);
        } else {
            showMessage(messageBuffer.toString());
        }
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.modifyPassword:
                // A null reply object is reported as a network failure.
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    AllJson mAllJson = (AllJson) msg.obj;
                    // The server message is shown for every code. Code 200 then calls exitLogin,
                    // 601 calls tokenHistory and 20000 shows an update warning; any other code
                    // stops after the message.
                    showMessage(mAllJson.getMessage());
                    if (mAllJson.getCode().equals(constact.code.is200)) {
                        ExitUtils.exitLogin(ac);
                    } else if (mAllJson.getCode().equals(constact.code.is601)) {
                        ExitUtils.tokenHistory(ac);
                    } else if (mAllJson.getCode().equals(constact.code.is20000)) {
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                    }
                }
                break;
        }
    }
}
