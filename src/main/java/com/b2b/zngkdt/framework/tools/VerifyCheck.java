/*
 * Static regex checks of user input, each returning a boolean; none accepts null, since Pattern
 * throws on a null string.
 */
package com.b2b.zngkdt.framework.tools;

import java.util.regex.Pattern;

/**
 * 类VerifyCheck: 输入格式校验
 */

public class VerifyCheck {

	/**
	 * 手机号：1 开头，第二位 3 到 9，共 11 位数字
	 */
	public static boolean isMobilePhoneVerify(String phone) {
		// For example, 13812345678 passes and 12812345678 fails on its second digit.
		return Pattern.matches("^1[3-9]\\d{9}$", phone);
	}

	/**
	 * 密码：6 到 20 位字母或数字
	 */
	public static boolean isPasswordVerify(String password) {
		return Pattern.matches("^[a-zA-Z0-9]{6,20}$", password);
	}

	/**
	 * 是否不含特殊字符
	 * 
	 * @return 不含特殊字符时为 true，含有时为 false
	 */
	public static boolean IsSpecial(String str) {
		String regEx = "[`~!@#$%^&*()+=|{}':;\\[\\]<>/?\\\\~！@#￥%……&*（）——+|{}【】‘；：”“’？]";
		// find searches anywhere, so one listed character in the string gives false; an empty
		// string gives true.
		return !Pattern.compile(regEx).matcher(str).find();
	}

	/**
	 * 是否为汉字
	 */
	public static boolean IsChinese(String str) {
		return Pattern.matches("^[\\u4e00-\\u9fa5]+$", str);
	}

	/**
	 * 是否为字母或数字
	 */
	public static boolean IsLetterOrNum(String str) {
		return Pattern.matches("^[a-zA-Z0-9]+$", str);
	}
}
