package com.b2b.zngkdt.framework.tools.weight.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The time left to pay an order (order rows and order detail), shown as
 * "剩余付款时间: HH:MM:SS" and counted down each second. At zero the TimerOver given to setTimer
 * is told once.
 */
public class OrderProductTimer extends TextView {

	private CountDownTimer mCountDownTimer;

	public interface TimerOver {
		void NoTiF();
	}

	public OrderProductTimer(Context context, AttributeSet attrs) {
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
		setText(String.format(pattern(), seconds / 3600, seconds / 60 % 60, seconds % 60));
	}

	/** The text around the hours, minutes and seconds left. */
	protected String pattern() {
		return "剩余付款时间: %02d:%02d:%02d";
	}
}
