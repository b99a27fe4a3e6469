/*
 * Marker view contract for the main screen presenter, adding nothing to BaseInteface.
 */
package com.b2b.zngkdt.mvp.activity.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface MainActivityView extends BaseInteface {

}
