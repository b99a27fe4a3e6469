/*
 * Exposes the login screen's widgets so LoginPresenter can read the getMobi, getPass and getVode
 * texts for a login request and put the fetched bitmap on getBitMapVode.
 */
package com.b2b.zngkdt.mvp.login.biz;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.exittext.ClearEditText;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface LoginView extends BaseInteface
{

    ClearEditText getMobi();
    ClearEditText getPass();
    Button getLoginButton();
    EditText getVode();
    TextView getRegister();
    ImageView getBitMapVode();
    TextView getForget();
}
