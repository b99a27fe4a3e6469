/*
 * Contract the password presenter reads from: the old, new and repeated password fields and the
 * submit button.
 */
package com.b2b.zngkdt.mvp.resetpsw.biz;

import android.widget.Button;
import android.widget.EditText;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface IUserResetPswView extends BaseInteface {
    public EditText getOldPassword();

    public EditText getNewPassword();

    public EditText getAgainNewPassword();

    public Button getButton();
}
