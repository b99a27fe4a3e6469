/*
 * View contract for an address-edit form, exposing the region picker row and its text, contact,
 * phone, detailed address and submit button.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.biz;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * @Description:收货地址 修改，接口
 */
public interface CreateUpdateAddressUpdateView extends BaseInteface {

    RelativeLayout getSelectAddress();

    TextView getSelectAddressed();

    EditText getLinkman();

    EditText getTelephone();

    EditText getDetailedAddress();

    Button getSubmit();
}
