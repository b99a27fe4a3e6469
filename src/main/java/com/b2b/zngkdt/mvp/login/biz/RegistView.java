/*
 * Lists the getters a registration form screen implements so other code can reach each part of the
 * form: text inputs, text views, a layout, a submit button, an image view and an agreement check
 * box.
 */
package com.b2b.zngkdt.mvp.login.biz;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface RegistView extends BaseInteface
{



    EditText getregister_layout_header();
    EditText getregister_phone_number();
    EditText getregister_layout_shopName();
    TextView getregister_layout_area();
    EditText getregister_layout_address();
    TextView getregister_layout_shoptype_edittext();
    TextView getregister_layout_shopattribute_textview();
    LinearLayout getregister_layout_shopattribute_lin();
    /**
     * Unlike its neighbours, this returns a String rather than a view, so callers get a value, not
     * a widget to read.
     */
    String getregister_layout_shopLicenseImage();
    EditText getregister_Yanzhengma();
    TextView getregister_getPhone_Send_Yanzhengma();
    EditText getregister_PassWord();
    EditText getregister_layout_psw_again();
    Button getregister_submit();
    ImageView getregister_exchange_pass();
    TextView getregister_agreement();

    CheckBox getregister_cb();



}
