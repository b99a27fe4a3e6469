package com.b2b.zngkdt.framework.tools;

/**
 * 类StringUtil: 字符串工具
 */

public class StringUtil {

	/**
	 * 是否为空
	 * 
	 * @param str
	 * @return null 或 "" 时为 true
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 隐藏手机号中间四位，如 13812345678 显示为 138****5678
	 * 
	 * @param phone
	 * @return 不是11位时原样返回
	 */
	public static String getPassPhone(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
