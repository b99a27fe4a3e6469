/*
 * Exposes the two password inputs and the submit button of a password-reset submit screen.
 */
package com.b2b.zngkdt.mvp.login.biz;

import android.widget.Button;
import android.widget.EditText;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface RetrievePswSubmitView extends BaseInteface {

    EditText getPass1();
    EditText getPass2();
    Button getSubmit();

}
