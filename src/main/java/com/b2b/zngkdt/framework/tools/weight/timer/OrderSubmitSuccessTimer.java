package com.b2b.zngkdt.framework.tools.weight.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The time left to pay on the page after an order is submitted, shown as
 * "请在HH:MM:SS内完成付款" and counted down each second. At zero the TimerOver given to setTimer is
 * told once.
 */
public class OrderSubmitSuccessTimer extends TextView {

	private CountDownTimer mCountDownTimer;

	public interface TimerOver {
		void NoTiF();
	}

	public OrderSubmitSuccessTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts counting down from millis (ms), replacing any count-down already running here.
	 */
	public void setTimer(long millis, final TimerOver timerOver) {
		stop();
		showTime(millis);
		mCountDownTimer = new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				showTime(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				showTime(0);
				mCountDownTimer = null;
				if (timerOver != null) {
					timerOver.NoTiF();
				}
			}
		};
		mCountDownTimer.start();
	}

	/**
	 * Stops the count-down without telling its TimerOver.
	 */
	public void stop() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
	}

	private void showTime(long millis) {
		long seconds = millis > 0 ? (millis + 999) / 1000 : 0;
		setText(String.format("请在%02d:%02d:%02d内完成付款", seconds / 3600, seconds / 60 % 60, seconds % 60));
	}
}
