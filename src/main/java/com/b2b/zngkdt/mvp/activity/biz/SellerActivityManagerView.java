package com.b2b.zngkdt.mvp.activity.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 *
 * 营销活动
 */

public interface SellerActivityManagerView  extends BaseInteface {

}
