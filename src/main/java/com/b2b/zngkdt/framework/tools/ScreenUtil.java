/*
 * Reports the screen width and height in pixels through one shared instance. Each getter reads the
 * display metrics anew from the window manager instead of caching them.
 */
package com.b2b.zngkdt.framework.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 类ScreenUtil: 屏幕宽高（像素）
 */

public class ScreenUtil {
	private static ScreenUtil screenUtil = null;
	private Context context;

	private ScreenUtil(Context context) {
		this.context = context;
	}

	public static ScreenUtil getInstanse(Context context) {
		if (screenUtil == null) {
			// Keeps the application context of the first caller only; contexts passed on later
			// calls are ignored.
			screenUtil = new ScreenUtil(context.getApplicationContext());
		}
		return screenUtil;
	}

	private DisplayMetrics getDisplayMetrics() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 屏幕宽度
	 */
	public int getScreenWidth() {
		return getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度
	 */
	public int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}
}
