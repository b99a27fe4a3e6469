/*
 * Reuses the single-option list of its parent and changes only the label it shows.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.adapter;

import com.b2b.zngkdt.framework.tools.model.AC;

/**
 * 送货上门
 */
public class ChoosePayDeliveryWayDistributionAdapter extends ChoosePayDeliveryWayPayWayAdapter{

	public ChoosePayDeliveryWayDistributionAdapter(AC ac) {
		super(ac, "送货上门");
	}
}
