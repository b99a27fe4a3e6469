/*
 * Lets the address list adapter open the add/edit screen with an upward animation, passing along
 * the bundle of the chosen entry. It sends no requests, so callBackMessage has nothing to handle.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.deliveryaddress.CreateOrderAddAndUpdateAddressATY;

public class CreateUpdateAddressAdapterPresneter extends BasePresenter {
    public CreateUpdateAddressAdapterPresneter(AC ac) {
        this.ac=ac;
        // The presenter gets its own empty Intent instead of reusing the activity's intent.
        mIntent = new Intent();
    }

    public void goUpdateAddress(Bundle mybundle) {
        setIntent(CreateOrderAddAndUpdateAddressATY.class,mybundle,AnimaType.UP);
    }

    @Override
    public void callBackMessage(Message msg) {

    }
}
