/*
 * An empty view contract held by AfterSaleServicePlanAdapterPresenter; it adds nothing to
 * BaseInteface.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface AfterSaleServicePlanAdapterView extends BaseInteface{
}
