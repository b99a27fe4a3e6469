/*
 * Drives the final step of a password reset. The phone number and yanzhengma read from the
 * launching intent are sent to managerEngine.findPassword together with the two typed passwords,
 * and the reply comes back through mHandler into callBackMessage. checkData must run before submit
 * reads strB, because checkData rebuilds that buffer with the message of the first rule that
 * fails. A 200 reply closes the page, a 20000 reply opens a dialog whose confirm button kills the
 * process, and any other code only shows the server message.
 */
package com.b2b.zngkdt.mvp.login.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.login.biz.RetrievePswSubmitView;
import com.umeng.analytics.MobclickAgent;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class RetrievePswSubmitPresenter extends BasePresenter {

    private RetrievePswSubmitView mRetrievePswSubmitView;
    private String mobilePhoneNum,yanzhengma;
    private StringBuffer strB;

    public RetrievePswSubmitPresenter(AC ac, RetrievePswSubmitView mRetrievePswSubmitView) {
        super(ac, false);
        this.mRetrievePswSubmitView = mRetrievePswSubmitView;
        mIntent = ac.getActivity().getIntent();

        // The launching intent must carry extras, since getExtras() is dereferenced directly; both
        // values are kept and reused on every submit.
        mobilePhoneNum = mIntent.getExtras().getString("mobilePhoneNum");
        yanzhengma = mIntent.getExtras().getString("yanzhengma");
    }

    /**
     * 点击 完成 按钮
     */
    public void submit() {
        boolean flag = checkData();
        if (flag) {
            String pass1 = mRetrievePswSubmitView.getPass1().getText().toString();
            String pass2 = mRetrievePswSubmitView.getPass2().getText().toString();
            // The progress dialog is shown before the asynchronous call; the reply arrives later
            // in callBackMessage with what equal to MessageWhat.findPassword.
            showDialog("修改中...");
            managerEngine.findPassword(mobilePhoneNum, yanzhengma, pass1, pass2, mHandler);
        } else {
            // Only reached after checkData returned false, so strB holds exactly one message.
            showMessage(strB.toString());
        }
    }

    /**
     * 检测 输入
     */
    private boolean checkData() {
        boolean flag = false;
        // A fresh buffer on each call keeps an earlier failure's text from being joined to the new
        // one.
        strB = new StringBuffer();
        String pass1 = mRetrievePswSubmitView.getPass1().getText().toString();
        String pass2 = mRetrievePswSubmitView.getPass2().getText().toString();
        if (StringUtil.isNullOrEmpty(pass1)) {
            strB.append("密码为空!");
        } else if (StringUtil.isNullOrEmpty(pass2)) {
            strB.append("密码为空!");
        } else if (pass1.length() < 6 || pass1.length() > 20) {
            strB.append("请输入6到20位密码!");
        } else if (pass2.length() < 6 || pass2.length() > 20) {
            strB.append("请输入6到20位密码!");
        } else if (!pass1.equals(pass2)) {
            strB.append("两次密码输入不一致!");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void removeCallbacksAndMessages() {
        super.removeCallbacksAndMessages();
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.findPassword:
                // A null obj is reported as a network failure and is not parsed.
                if (msg.obj != null) {
                    AllJson m = (AllJson) msg.obj;
                    showMessage(m.getMessage());
                    if (m.getCode().equals(constact.code.is200)) {
                        Autil.finishPager(ac.getActivity());
                    } else if(m.getCode().equals(constact.code.is20000)) {
                        DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
                            @Override
                            public void onClickSure() {
                                MobclickAgent.onKillProcess(ac.getContext());
                                int pid = android.os.Process.myPid();
                                android.os.Process.killProcess(pid);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }, "请退出更新应用", null, "警告");
                    }
                } else {
                    showMessage("网络异常");
                }
                break;
            default:

                break;
        }
    }

}
