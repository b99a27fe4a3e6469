/*
 * Exposes a ReGridView container and a message TextView so a presenter can fill both.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.biz;

import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface ChoosePDATYView extends BaseInteface {

    ReGridView getPayWayContainer();
    TextView getPayMessage();
}
