/*
 * Exposes the register and login text views of a screen offering both choices.
 */
package com.b2b.zngkdt.mvp.login.biz;

import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface RegistAndLoginView extends BaseInteface
{
    TextView getRegistTextView();

    TextView getLoginTextView();
}
