/*
 * Writes to Android's log only when the compile-time flag isLog is true; with it false, every call
 * returns at once and nothing is logged.
 */
package com.b2b.zngkdt.framework.tools;

import android.util.Log;

/**
 * 类LogUtil:
 */

public class LogUtil {
	private static final String DEFAULT_TAG = "callback";
	private static final boolean isLog = false;

	public static void log(String tag, int level, String msg, Throwable tr) {

		if (!isLog)
			return;
		// A null tag falls back to "callback" and a null message prints as "NULL"; level is a Log
		// priority such as Log.INFO.
		if (tag == null)
			tag = DEFAULT_TAG;
		Log.println(level, tag, msg == null ? "NULL" : msg);
		// Prints the throwable's stack trace as a second entry under the same tag and level.
		Log.println(level, tag, Log.getStackTraceString(tr));
	}

	public static void log(String tag, int level, String msg) {

		if (!isLog)
			return;
		if (tag == null)
			tag = DEFAULT_TAG;
		Log.println(level, tag, msg == null ? "NULL" : msg);
	}

	public static void log(String msg) {

		if (!isLog)
			return;
		Log.println(Log.INFO, DEFAULT_TAG, msg == null ? "NULL" : msg);
	}
}
