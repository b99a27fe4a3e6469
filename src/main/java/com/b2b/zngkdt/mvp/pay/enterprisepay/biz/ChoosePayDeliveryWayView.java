/*
 * Exposes the three horizontal lists of a payment and delivery choice screen: getPayLv,
 * getDistributionLv and getSinceLv.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.biz;

import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface ChoosePayDeliveryWayView extends BaseInteface{
	HorizontalListView getPayLv();
	HorizontalListView getDistributionLv();
	HorizontalListView getSinceLv();
}
