/*
 * Converts strings to numbers, or to a two-decimal string, without throwing. Null, blank or
 * unparseable input yields zero (or "0"), and parse errors are printed as a stack trace.
 */
package com.b2b.zngkdt.framework.tools;

import java.text.DecimalFormat;

/**
 * 类StringConvertUtil:
 */

public class StringConvertUtil {

	/**
	 * 将字符串转出为Double
	 */
	static public double parseStringToDouble(String strDouble) {
		double number = 0;
		if (strDouble != null && !"".equals(strDouble.trim())) {
			try {
				// The string is not trimmed here because Double.parseDouble itself ignores
				// surrounding whitespace. "1.5" gives 1.5, and "abc" gives 0.
				number = Double.parseDouble(strDouble);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return number;
	}

	/**
	 * 将字符串转出为Interge
	 */
	static public int parseStringToInteger(String strInteger) {
		int number = 0;
		if (strInteger != null && !"".equals(strInteger.trim())) {
			try {
				// " 42 " gives 42; "4.2", or a value beyond int range such as "3000000000", fails
				// and gives 0.
				number = Integer.parseInt(strInteger.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return number;
	}

	/**
	 * 将字符串类型价格12点00转出成为12.00
	 */
	static public double parseStringToFloat(String strFloat) {
		double number = 0;
		if (strFloat != null && !"".equals(strFloat.trim())) {
			try {
				DecimalFormat fnum = new DecimalFormat("0.00");
				// parse reads the longest valid prefix, and the pattern does not limit the digits
				// read: "12.345" gives 12.345 and "12.5abc" gives 12.5. Separators follow the
				// default locale.
				number = fnum.parse(strFloat).doubleValue();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return number;
	}

	/**
	 * 将String类型转换dou类型，在转换成String类型
	 */
	static public String parseStringToTwoSpotString(String strFloat) {
		String number = "0";
		if (strFloat != null && !"".equals(strFloat.trim())) {
			try {
				DecimalFormat fnum = new DecimalFormat("0.00");
				// "3" gives "3.00" and "12.5" gives "12.50"; invalid input gives "0", not "0.00".
				number = fnum.format(Double.parseDouble(strFloat));
			} catch (Exception e) {
				e.printStackTrace();
				number = "0";
			}
		}
		return number;
	}

	/**
	 * 将字符串转换成Long类型
	 */
	public static long parseStringToLong(String strLong) {
		long number = 0;
		if (strLong != null && !"".equals(strLong.trim())) {
			try {
				// Values outside long range fail and give 0.
				number = Long.parseLong(strLong.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return number;

	}
}
