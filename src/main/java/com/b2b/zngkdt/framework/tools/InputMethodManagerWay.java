/*
 * Controls the soft keyboard in two ways: the window-mode methods set the activity's soft input
 * state, which the system applies when the window gains focus, while the InputMethodManager
 * methods request showing or hiding right away for a given view or for the focused view.
 */
package com.b2b.zngkdt.framework.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.b2b.zngkdt.framework.tools.model.AC;

/**
 * 类InputMethodManagerWay:键盘的管理方式
 */

public class InputMethodManagerWay {
	/**
	 * 显示输入键盘
	 */
	public static void showInputSoft(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * 显示输入键盘
	 */
	public static void showInputSoft(AC activityContext, View view) {
		InputMethodManager imm = (InputMethodManager) activityContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a soft request; the view normally needs input focus for the keyboard to
		// appear.
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 隐藏输入键盘
	 */
	public static void hintInputSoft(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * 总是隐藏输入键盘
	 */
	public static void hintInputSoftAlways(Activity activity) {
		// Unlike SOFT_INPUT_STATE_HIDDEN, this keeps the keyboard hidden whenever the window gains
		// focus, not only on forward navigation.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 隐藏当前焦点所在窗口的键盘
	 */
	public static void onClickhintInputSoftAlways(Activity activity) {
		InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to hide from, so the method returns
		// without doing anything.
		if (focus == null) {
			return;
		}
		// HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
		im.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
