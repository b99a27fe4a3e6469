/*
 * View contract for the count loader, adding nothing to BaseInteface.
 */
package com.b2b.zngkdt.mvp.shownum.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface ShowNumView extends BaseInteface {
}
