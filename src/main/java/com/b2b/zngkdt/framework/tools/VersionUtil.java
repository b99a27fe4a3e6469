/*
 * Reads the app's own package name, version name and version code from the PackageManager, and the
 * device id from TelephonyManager. Where a value cannot be read, it returns null or 0 instead.
 */
package com.b2b.zngkdt.framework.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.b2b.zngkdt.framework.tools.model.AC;

/**
 * 类VersionUtil:
 */

public class VersionUtil {

	/**
	 * 获得当前的版本名称字符串versionName
	 */
	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			String pkName = context.getPackageName();
			// Flag 0 asks for the basic PackageInfo only; a failed lookup returns null.
			PackageInfo pi = context.getPackageManager().getPackageInfo(pkName, 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			return versionName;
		}
		return versionName;
	}

	/**
	 * 获得apk的版本号versionCode
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			String pkName = context.getPackageName();
			PackageInfo pi = context.getPackageManager().getPackageInfo(pkName, 0);
			// Returns 0 if the lookup fails.
			versionCode = pi.versionCode;
		} catch (Exception e) {
			return versionCode;
		}
		return versionCode;
	}

	/**
	 * 获得apk的包名
	 */
	public static String getPackName(Context context) {
		String packName = null;
		try {
			packName = context.getPackageName();
		} catch (Exception e) {
			return packName;
		}
		return packName;
	}

	/**
	 * 获取机器识别码
	 * 
	 * @param activityContext
	 * @return
	 */
	public static String getIMEI(AC activityContext) {
		TelephonyManager tm = (TelephonyManager) activityContext.getContext().getSystemService(activityContext.getContext().TELEPHONY_SERVICE);
		// Needs the READ_PHONE_STATE permission, and may return null, for example on devices
		// without telephony.
		String IMEI = tm.getDeviceId();
		return IMEI;
	}
}
