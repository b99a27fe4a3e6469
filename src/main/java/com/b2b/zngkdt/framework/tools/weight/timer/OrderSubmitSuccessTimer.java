package com.b2b.zngkdt.framework.tools.weight.timer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time left to pay on the page after an order is submitted, shown as
 * "请在HH:MM:SS内完成付款" and counted down each second. At zero the TimerOver given to setTimer is
 * told once.
 */
public class OrderSubmitSuccessTimer extends OrderProductTimer {

	public OrderSubmitSuccessTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String pattern() {
		return "请在%02d:%02d:%02d内完成付款";
	}
}
