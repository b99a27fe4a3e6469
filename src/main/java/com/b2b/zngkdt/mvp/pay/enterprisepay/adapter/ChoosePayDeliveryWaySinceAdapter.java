/*
 * Keeps all of the parent's one-option list and supplies its own label as the only change.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.adapter;

import com.b2b.zngkdt.framework.tools.model.AC;

/**
 * 门店自提
 */
public class ChoosePayDeliveryWaySinceAdapter extends ChoosePayDeliveryWayPayWayAdapter{

	public ChoosePayDeliveryWaySinceAdapter(AC ac) {
		super(ac, "门店自提");
	}
}
