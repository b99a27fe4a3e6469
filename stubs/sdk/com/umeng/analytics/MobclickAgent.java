// Stand-in for the outside analytics SDK's MobclickAgent; not the SDK itself. It reports nothing:
// every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

	private MobclickAgent() {
	}

	public static void onEvent(Context context, String eventID) {
	}

	public static void onEvent(Context context, String eventID, String value) {
	}

	public static void onEvent(Context context, String eventID, Map<String, String> map) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onKillProcess(Context context) {
	}

	public static void openActivityDurationTrack(boolean open) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
