/*
 * Exposes the phone input, the getVode input, the send text view and the submit button of a
 * password retrieval screen.
 */
package com.b2b.zngkdt.mvp.login.biz;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface RetrievePswView extends BaseInteface {

        EditText getPhone();
        EditText getVode();
        TextView getSendBtn();
        Button getSubmit();

}
