/*
 * Keeps one static toast and one cancel task on the main looper; each call replaces both, so only
 * the newest message shows.
 */
package com.b2b.zngkdt.framework.tools.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 自定义时长的提示：同一时间只保留一个 Toast，新消息替换旧消息，到时间后取消。
 */
public class CustomToast {

	private static Toast mToast;
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	private static Runnable r = new Runnable() {
		public void run() {
			if (mToast != null) {
				mToast.cancel();
			}
		}
	};

	/**
	 * @param context
	 * @param text     提示内容
	 * @param duration 显示时长，毫秒
	 */
	public static void showToast(Context context, String text, int duration) {
		// Stops an older timer from cancelling the new toast.
		mHandler.removeCallbacks(r);
		if (mToast != null) {
			mToast.cancel();
		}
		// Made long because the timer can only shorten a toast, never extend it.
		mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
		mHandler.postDelayed(r, duration);
		mToast.show();
	}
}
