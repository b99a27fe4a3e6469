/*
 * Empty view contract handed to WriteOrderAdapterPresenter; it adds nothing to BaseInteface.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface WriteOrderAdapterView extends BaseInteface {
}
