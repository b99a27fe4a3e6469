// Stand-in for the outside push SDK's JPushInterface; not the SDK itself. It reaches no push
// server. init registers as the push service would: it broadcasts a registration intent with a
// generated id to the app's own receivers. A push is run by broadcasting an
// ACTION_NOTIFICATION_OPENED intent to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";

	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", ""));
		context.sendBroadcast(intent);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
