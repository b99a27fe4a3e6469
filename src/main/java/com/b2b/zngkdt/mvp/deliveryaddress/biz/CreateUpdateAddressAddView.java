/*
 * View contract for the add/edit address form, through which the presenter reads and fills the
 * name, phone, detailed address, area text and default-toggle widgets.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.biz;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * @Description:收货地址 新增 ，接口
 */
public interface CreateUpdateAddressAddView extends BaseInteface {


    /**
     * Its checked state is sent to the server as "1" or "0".
     */
    ToggleButton getToggleButton();

    EditText getcreate_order_address_add_layout_address();

    /**
     * The presenter hides this layout when editing an address that is already the default.
     */
    RelativeLayout getRelativeLayout();

    TextView getcreate_order_address_add_layout_area();

    EditText getcreate_order_address_add_layout_name();

    EditText getcreate_order_address_add_layout_phone();

    LinearLayout getcreate_order_address_add_layout_area_lin();
}
