package com.b2b.zngkdt.mvp.Base;

/**
 * Feedback contract; BasePresenter implements it with a toast and a progress dialog.
 */
public interface MessageInteface {
    /**
     * 消息提醒
     *
     * @param msg 提示内容
     */
    void showMessage(String msg);

    /**
     * 显示加载提示框
     *
     * @param msg 显示内容
     */
    void showDialog(String msg);

    /**
     * 隐藏加载提示框
     */
    void hideDialog();

}
