/*
 * Reads the app's signing certificates from the PackageManager, hashes each one with SHA,
 * Base64-encodes the digest and compares the result with the stored SIGNATURE constant.
 */
package com.b2b.zngkdt.framework.tools;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.b2b.zngkdt.framework.tools.model.AC;

import java.security.MessageDigest;

/**
 * 校验应用签名
 * 
 */
public class ProtectApp {

	// 正式签名的SHA摘要(Base64)
	private static final String SIGNATURE = "XMYSHip2+EV1dxeEQ0GGoOZ0ZGg=";

	public static void checkAppSignature(AC activityContext) {
		// Any exception, such as a failed package lookup or an unavailable digest algorithm, is
		// caught and ignored.
		try {
			// 获得当前应用签名
			PackageInfo packageInfo = activityContext.getContext().getPackageManager()
					.getPackageInfo(activityContext.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : packageInfo.signatures) {
				// A new digest is made for each certificate, so each signature is hashed on its
				// own.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// 使用Base64进行编码
				String currentSignature = Base64.encodeToString(md.digest(),
						Base64.DEFAULT);
				// Goes through LogUtil, so the value prints only when that class's logging flag is
				// on.
				LogUtil.log("Include this string as a value for SIGNATURE:" + currentSignature);
				if (!SIGNATURE.equals(currentSignature)) {
					// 签名不一致时不做处理
				}
			}
		} catch (Exception e) {
		}
	}

}
