package com.b2b.zngkdt.framework.tools.timer;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

/**
 * A count-down that reports to a Handler: what 1 on every tick with obj the milliseconds left (a
 * Long), what 2 once it has run out. Like CountDownTimer it must be made on a thread with a Looper.
 */
public class KjCountDownTimer extends CountDownTimer {

	private Handler handler;

	public KjCountDownTimer(long millisInFuture, long countDownInterval, Handler handler) {
		super(millisInFuture, countDownInterval);
		this.handler = handler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Message msg = handler.obtainMessage(1);
		msg.obj = millisUntilFinished;
		handler.sendMessage(msg);
	}

	@Override
	public void onFinish() {
		handler.sendEmptyMessage(2);
	}
}
