/*
 * Loads API settings from assets/api.properties once, when the class loads; if loading fails, the
 * stack trace is printed and the table stays empty. getAPI joins looked-up values, and setValue
 * overrides entries at runtime.
 */
package com.b2b.zngkdt.framework.tools.factory;

import com.b2b.zngkdt.framework.tools.StringUtil;

import java.io.InputStream;
import java.util.Properties;

public class ApiFactory {

	private static StringBuffer strB = new StringBuffer();

	private static Properties properties = new Properties();

	static {
		InputStream in = null;
		try {
			in = ApiFactory.class
					.getClassLoader()
					.getResourceAsStream("assets/api.properties");
			properties
					.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static synchronized String getAPI(String... apiKey) {
		if (strB.length() > 0) {
			strB.delete(0, strB.length());
		}
		for (String api : apiKey) {
			// A missing key appends the text "null"; for example, values "base/" and "login" give
			// "base/login".
			strB.append(properties.getProperty(api));
		}
		return strB.toString().trim();
	}

	public static void setValue(String key, String value) {
		if (StringUtil.isNullOrEmpty(value) || StringUtil.isNullOrEmpty(key)) {
			return;
		}
		properties.setProperty(key, value);
	}

}
