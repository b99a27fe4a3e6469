/*
 * Static helpers for showing short messages. A text message goes through CustomToast and an int
 * message goes through the platform Toast. The test variant is switched by the constant isShow,
 * which is false, so it shows nothing.
 */
package com.b2b.zngkdt.framework.tools.toast;

import android.content.Context;
import android.widget.Toast;

import com.b2b.zngkdt.framework.tools.StringUtil;

/**
 * 消息提示类
 * 在该文件直接修改成true为打开 false为关闭
 * 
 */
public class PromptManager {

	// 是否展示开关
	private static final boolean isShow = false;

	/**
	 * 必须led方式弹窗提示
	 */
	public static void showToast(final Context context, final String message) {
		
		// Null or empty text shows nothing.
		if (StringUtil.isNullOrEmpty(message)) {
			return;
		}

		CustomToast.showToast(context, message + "", 2000);

	}

	/**
	 * 必须led方式弹窗提示
	 */
	public static void showToast(final Context context, final int message) {
		// The int is passed as a string resource id to the platform Toast and shown for the long
		// duration.
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 测试显示
	 */
	public static void showToastTest(final Context context, final String message) {
		if (isShow) {
			CustomToast.showToast(context, message + "", 2500);
		}
	}
}
